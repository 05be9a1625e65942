// Stand-in for the InMobi SDK (inmobi-ads); the ad service is not rebuilt.
package com.inmobi.ads;

public class AdMetaInfo {
}
