/*
 * Turns an Android CellInfo into a record holding a '#'-joined cell id, a signal strength in dBm
 * and a network type supplied by the caller, and serializes it with toJson. GSM, WCDMA and LTE
 * cells share buildGsmId's six-part layout, where unused slots get sentinels that become empty
 * parts. CDMA cells use the four-part buildCdmaId.
 */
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

public class CellInfoRecord {
    private static final String TAG = "j";
    public String cellId;
    public int networkType;
    public int signalStrength;

    /**
     * Leaves cellId null and both ints zero for the caller to fill in.
     */
    public CellInfoRecord() {
    }

    /**
     * mcc leads the id and, except for CDMA, mnc follows it. Any
     * other CellInfo kind leaves a null id and zero strength and type.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public CellInfoRecord(CellInfo cellInfo, String mcc, String mnc, int networkType) {
        if (cellInfo instanceof CellInfoGsm) {
            this.networkType = networkType;
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            this.signalStrength = cellInfoGsm.getCellSignalStrength().getDbm();
            CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
            // GSM reports neither psc nor pci, so both sentinels are passed and the id ends in two
            // empty parts.
            this.cellId = buildGsmId(mcc, mnc, cellIdentityGsm.getLac(), cellIdentityGsm.getCid(), -1, Integer.MAX_VALUE);
            return;
        }
        if (cellInfo instanceof CellInfoCdma) {
            this.networkType = networkType;
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            this.signalStrength = cellInfoCdma.getCellSignalStrength().getDbm();
            CellIdentityCdma cellIdentity = cellInfoCdma.getCellIdentity();
            // CDMA ids drop mnc: mcc "310" with system 1, network 2 and base station 3 gives
            // "310#1#2#3".
            this.cellId = buildCdmaId(mcc, cellIdentity.getSystemId(), cellIdentity.getNetworkId(), cellIdentity.getBasestationId());
            return;
        }
        // Guards use of CellInfoWcdma on releases before API 18, where that class does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && cellInfo instanceof CellInfoWcdma) {
            this.networkType = networkType;
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            this.signalStrength = cellInfoWcdma.getCellSignalStrength().getDbm();
            CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
            // WCDMA fills the psc slot but not pci.
            this.cellId = buildGsmId(mcc, mnc, cellIdentityWcdma.getLac(), cellIdentityWcdma.getCid(), cellIdentityWcdma.getPsc(), Integer.MAX_VALUE);
            return;
        }
        if (cellInfo instanceof CellInfoLte) {
            this.networkType = networkType;
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            this.signalStrength = cellInfoLte.getCellSignalStrength().getDbm();
            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
            // LTE puts the tracking area code in the lac slot and pci last: mcc "310", mnc "260",
            // tac 5, ci 7 and pci 100 give "310#260#5#7##100".
            this.cellId = buildGsmId(mcc, mnc, cellIdentityLte.getTac(), cellIdentityLte.getCi(), -1, cellIdentityLte.getPci());
        }
    }

    public static String buildCdmaId(String mcc, int systemId, int networkId, int baseStationId) {
        return mcc + "#" + systemId + "#" + networkId + "#" + baseStationId;
    }

    /**
     * Always six parts; psc == -1 or pci == Integer.MAX_VALUE becomes an empty part. Example: ("a",
     * "b", 10, 20, -1, Integer.MAX_VALUE) gives "a#b#10#20##".
     */
    public static String buildGsmId(String mcc, String mnc, int lac, int cid, int psc, int pci) {
        StringBuilder sb = new StringBuilder();
        sb.append(mcc);
        sb.append("#");
        sb.append(mnc);
        sb.append("#");
        sb.append(lac);
        sb.append("#");
        sb.append(cid);
        sb.append("#");
        // Mixing "" with a boxed Integer makes the expression an Object, so append prints either
        // the number or nothing.
        sb.append(psc == -1 ? "" : Integer.valueOf(psc));
        sb.append("#");
        sb.append(pci != Integer.MAX_VALUE ? Integer.valueOf(pci) : "");
        return sb.toString();
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", this.cellId);
            // Integer.MAX_VALUE is taken as no reading and leaves out "ss"; "nt" is always
            // written.
            if (this.signalStrength != Integer.MAX_VALUE) {
                jSONObject.put("ss", this.signalStrength);
            }
            jSONObject.put("nt", this.networkType);
        } catch (JSONException e) {
        }
        return jSONObject;
    }
}
