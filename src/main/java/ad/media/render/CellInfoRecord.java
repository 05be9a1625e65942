package ad.media.render;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One visible cell: an id string, signal strength in dBm and network type, written as id, ss and
 * nt.
 */
public class CellInfoRecord {
    private static final String TAG = "j";
    public String cellId;
    public int networkType;
    public int signalStrength;

    public CellInfoRecord() {
    }

    /**
     * str leads the id and, except for CDMA, str2 follows it. i is stored as the network type. Any
     * other CellInfo kind leaves a null id and zero strength and type.
     */
    @TargetApi(18)
    public CellInfoRecord(CellInfo cellInfo, String str, String str2, int i) {
        if (cellInfo instanceof CellInfoGsm) {
            this.networkType = i;
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            this.signalStrength = cellInfoGsm.getCellSignalStrength().getDbm();
            CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
            // -1 and Integer.MAX_VALUE leave the fifth and sixth id parts empty.
            this.cellId = buildGsmId(str, str2, cellIdentityGsm.getLac(), cellIdentityGsm.getCid(), -1, Integer.MAX_VALUE);
            return;
        }
        if (cellInfo instanceof CellInfoCdma) {
            this.networkType = i;
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            this.signalStrength = cellInfoCdma.getCellSignalStrength().getDbm();
            CellIdentityCdma cellIdentity = cellInfoCdma.getCellIdentity();
            this.cellId = buildCdmaId(str, cellIdentity.getSystemId(), cellIdentity.getNetworkId(), cellIdentity.getBasestationId());
            return;
        }
        if (Build.VERSION.SDK_INT >= 18 && cellInfo instanceof CellInfoWcdma) {
            this.networkType = i;
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            this.signalStrength = cellInfoWcdma.getCellSignalStrength().getDbm();
            CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
            this.cellId = buildGsmId(str, str2, cellIdentityWcdma.getLac(), cellIdentityWcdma.getCid(), cellIdentityWcdma.getPsc(), Integer.MAX_VALUE);
            return;
        }
        if (cellInfo instanceof CellInfoLte) {
            this.networkType = i;
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            this.signalStrength = cellInfoLte.getCellSignalStrength().getDbm();
            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
            // LTE puts TAC and CI where GSM puts LAC and CID, and PCI in the last part.
            this.cellId = buildGsmId(str, str2, cellIdentityLte.getTac(), cellIdentityLte.getCi(), -1, cellIdentityLte.getPci());
        }
    }

    public static String buildCdmaId(String str, int i, int i2, int i3) {
        return str + "#" + i + "#" + i2 + "#" + i3;
    }

    /**
     * Always six parts; i3 == -1 or i4 == Integer.MAX_VALUE becomes an empty part. Example: ("a",
     * "b", 10, 20, -1, Integer.MAX_VALUE) gives "a#b#10#20##".
     */
    public static String buildGsmId(String str, String str2, int i, int i2, int i3, int i4) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("#");
        sb.append(str2);
        sb.append("#");
        sb.append(i);
        sb.append("#");
        sb.append(i2);
        sb.append("#");
        sb.append(i3 == -1 ? "" : Integer.valueOf(i3));
        sb.append("#");
        sb.append(i4 != Integer.MAX_VALUE ? Integer.valueOf(i4) : "");
        return sb.toString();
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", this.cellId);
            int i = this.signalStrength;
            // Integer.MAX_VALUE counts as no reading, so ss is left out.
            if (i != Integer.MAX_VALUE) {
                jSONObject.put("ss", i);
            }
            jSONObject.put("nt", this.networkType);
        } catch (JSONException e) {
        }
        return jSONObject;
    }
}
