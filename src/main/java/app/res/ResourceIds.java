/*
 * Gathers Android resource IDs from the generated R class, plus two plain level numbers, into
 * nested holders so other code refers to them through these constants.
 */
package app.res;

import com.minemex.core.R;

public class ResourceIds {

  /**
   * Plain ints, not resource IDs; only these two values are defined.
   */
  public static class Levels {
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_HIGH = 4;
  }

  /**
   * Each value copies the matching R.string ID, so string lookups go through these names.
   */
  public static class StringIds {
    public static final int SERVICE_SUBSCRIPTION = R.string.service_subscription;
    public static final int SERVICE_VPN = R.string.service_vpn;
    public static final int SERVICE_PROXY = R.string.service_proxy;
    public static final int SERVICE_TRANSPROXY = R.string.service_transproxy;

    public static final int PROFILE_EMPTY = R.string.profile_empty;
    public static final int PROXY_EMPTY = R.string.proxy_empty;
    public static final int INVALID_SERVER = R.string.invalid_server;
    public static final int SERVICE_FAILED = R.string.service_failed;
    public static final int TRAFFIC = R.string.traffic;
    public static final int SPEED = R.string.speed;
    public static final int STOP = R.string.stop;
    public static final int VPN_PERMISSION_DENIED = R.string.vpn_permission_denied;
    public static final int REBOOT_REQUIRED = R.string.reboot_required;
  }

  public static class DrawableIds {
    public static final int ICON_CLOSE = R.drawable.ic_navigation_close;
  }

  public static class ColorIds {
    public static final int PRIMARY_500 = R.color.material_primary_500;
  }

}
