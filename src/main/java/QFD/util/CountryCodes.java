/*
 * Looks up country data from app resources and from a built-in table. getCallingCode scans a
 * string array of "calling code,ISO code" pairs. getCountryName maps an ISO code to an English
 * name through a map that initCountryNames fills on first use and then keeps for the life of the
 * process. logPackages writes the distinct entries of another string array to the debug log.
 */
package QFD.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalravo.app.R;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CountryCodes {
    /**
     * Null until the first getCountryName call. After that it holds upper-case two-letter keys
     * mapped to names.
     */
    private static Map<String, String> countryNames;

    /**
     * Each array entry must read "calling code,ISO code". An entry without a comma throws at
     * countryArray[1], and a null code throws at trim. The match trims both sides and ignores
     * case, so " us" matches "US". Returns the first match's calling code untrimmed, or null when
     * nothing matches.
     */
    public static String getCallingCode(Context context, String code) {
        String callingCode = null;
        // The resource array is read again on every call; nothing is cached here, unlike the name
        // map.
        String[] strArray = context.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < strArray.length; i++)
        {
            // Fields after the second are ignored, e.g. "1,US,x" still compares "US".
            String[] countryArray= strArray[i].split(",");
            if (countryArray[1].trim().equalsIgnoreCase(code.trim()))
            {
                callingCode = countryArray[0];
                return callingCode;
            }
        }
        return callingCode;
    }


    /**
     * Returns "" for null or empty input and null for a code missing from the table. For example,
     * "de" gives "Germany" and "XX" gives null.
     */
    public static String getCountryName(String code) {
        // The table is built before the empty check, so even an empty call triggers the one-time
        // fill.
        initCountryNames();

        if (TextUtils.isEmpty(code)) return "";
        // Lower-case input still matches because every key is stored in upper case.
        return countryNames.get(code.toUpperCase());
    }

    /**
     * Logs each distinct entry of the packages array once, in first-seen order.
     */
    public static void logPackages(Context context) {
        String[] packages = context.getResources().getStringArray(R.array.packages);
        // LinkedHashSet drops repeats but keeps insertion order. For example, ["a","b","a"] is
        // logged as "a\nb\n".
        Set<String> names = new LinkedHashSet<>();

        for (int i = 0; i < packages.length; i++)
            names.add(packages[i]);

        StringBuffer stringBuffer = new StringBuffer();

        for(String strItem:names)
        {
            // Every entry, including the last, is followed by a newline.
            stringBuffer.append(strItem + "\n");
        }
        // Nothing appears unless Logger.enable() was called earlier.
        Logger.debug(stringBuffer.toString());
    }

    private static void initCountryNames() {
        // After the first fill the map is reused, and later calls return here at once.
        if(countryNames != null)
            return;

        // Iteration order is not insertion order, but the map is only ever read through get.
        countryNames = new HashMap();
        // Keys must be upper case for getCountryName's lookup to reach them; an entry added with a
        // lower-case key would never be found.
        countryNames.put("AD", "Andorra");
        countryNames.put("AE", "United Arab Emirates");
        countryNames.put("AF", "Afghanistan");
        countryNames.put("AG", "Antigua and Barbuda");
        countryNames.put("AI", "Anguilla");
        countryNames.put("AL", "Albania");
        countryNames.put("AM", "Armenia");
        countryNames.put("AO", "Angola");
        countryNames.put("AR", "Argentina");
        countryNames.put("AT", "Austria");
        countryNames.put("AU", "Australia");
        countryNames.put("AZ", "Azerbaijan");
        countryNames.put("BB", "Barbados");
        countryNames.put("BD", "Bangladesh");
        countryNames.put("BE", "Belgium");
        countryNames.put("BF", "Burkina-faso");
        countryNames.put("BG", "Bulgaria");
        countryNames.put("BH", "Bahrain");
        countryNames.put("BI", "Burundi");
        countryNames.put("BJ", "Benin");
        countryNames.put("BL", "Palestine");
        countryNames.put("BM", "Bermuda Is.");
        countryNames.put("BN", "Brunei");
        countryNames.put("BO", "Bolivia");
        countryNames.put("BR", "Brazil");
        countryNames.put("BS", "Bahamas");
        countryNames.put("BW", "Botswana");
        countryNames.put("BY", "Belarus");
        countryNames.put("BZ", "Belize");
        countryNames.put("CA", "Canada");
        countryNames.put("CF", "Central African Republic");
        countryNames.put("CG", "Congo");
        countryNames.put("CH", "Switzerland");
        countryNames.put("CK", "Cook Is.");
        countryNames.put("CL", "Chile");
        countryNames.put("CM", "Cameroon");
        countryNames.put("CN", "China");
        countryNames.put("CO", "Colombia");
        countryNames.put("CR", "Costa Rica");
        countryNames.put("CS", "Czech");
        countryNames.put("CU", "Cuba");
        countryNames.put("CY", "Cyprus");
        countryNames.put("CZ", "Czech Republic");
        countryNames.put("DE", "Germany");
        countryNames.put("DJ", "Djibouti");
        countryNames.put("DK", "Denmark");
        countryNames.put("DO", "Dominica Rep.");
        countryNames.put("DZ", "Algeria");
        countryNames.put("EC", "Ecuador");
        countryNames.put("EE", "Estonia");
        countryNames.put("EG", "Egypt");
        countryNames.put("ES", "Spain");
        countryNames.put("ET", "Ethiopia");
        countryNames.put("FI", "Finland");
        countryNames.put("FJ", "Fiji");
        countryNames.put("FR", "France");
        countryNames.put("GA", "Gabon");
        countryNames.put("GB", "United Kiongdom");
        countryNames.put("GD", "Grenada");
        countryNames.put("GE", "Georgia");
        countryNames.put("GF", "French Guiana");
        countryNames.put("GH", "Ghana");
        countryNames.put("GI", "Gibraltar");
        countryNames.put("GM", "Gambia");
        countryNames.put("GN", "Guinea");
        countryNames.put("GR", "Greece");
        countryNames.put("GT", "Guatemala");
        countryNames.put("GU", "Guam");
        countryNames.put("GY", "Guyana");
        countryNames.put("HK", "Hongkong");
        countryNames.put("HN", "Honduras");
        countryNames.put("HT", "Haiti");
        countryNames.put("HU", "Hungary");
        countryNames.put("ID", "Indonesia");
        countryNames.put("IE", "Ireland");
        countryNames.put("IL", "Israel");
        countryNames.put("IN", "India");
        countryNames.put("IQ", "Iraq");
        countryNames.put("IR", "Iran");
        countryNames.put("IS", "Iceland");
        countryNames.put("IT", "Italy");
        countryNames.put("JM", "Jamaica");
        countryNames.put("JO", "Jordan");
        countryNames.put("JP", "Japan");
        countryNames.put("KE", "Kenya");
        countryNames.put("KG", "Kyrgyzstan");
        countryNames.put("KH", "Kampuchea (Cambodia )");
        countryNames.put("KP", "North Korea");
        countryNames.put("KR", "Korea");
        countryNames.put("KT", "Republic of Ivory Coast");
        countryNames.put("KW", "Kuwait");
        countryNames.put("KZ", "Kazakstan");
        countryNames.put("LA", "Laos");
        countryNames.put("LB", "Lebanon");
        countryNames.put("LC", "St.Lucia");
        countryNames.put("LI", "Liechtenstein");
        countryNames.put("LK", "Sri Lanka");
        countryNames.put("LR", "Liberia");
        countryNames.put("LS", "Lesotho");
        countryNames.put("LT", "Lithuania");
        countryNames.put("LU", "Luxembourg");
        countryNames.put("LV", "Latvia");
        countryNames.put("LY", "Libya");
        countryNames.put("MA", "Morocco");
        countryNames.put("MC", "Monaco");
        countryNames.put("MD", "Moldova, Republic of");
        countryNames.put("MG", "Madagascar");
        countryNames.put("ML", "Mali");
        countryNames.put("MM", "Burma");
        countryNames.put("MN", "Mongolia");
        countryNames.put("MO", "Macao");
        countryNames.put("MS", "Montserrat Is");
        countryNames.put("MT", "Malta");
        countryNames.put("MU", "Mauritius");
        countryNames.put("MV", "Maldives");
        countryNames.put("MW", "Malawi");
        countryNames.put("MX", "Mexico");
        countryNames.put("MY", "Malaysia");
        countryNames.put("MZ", "Mozambique");
        countryNames.put("NA", "Namibia");
        countryNames.put("NE", "Niger");
        countryNames.put("NG", "Nigeria");
        countryNames.put("NI", "Nicaragua");
        countryNames.put("NL", "Netherlands");
        countryNames.put("NO", "Norway");
        countryNames.put("NP", "Nepal");
        countryNames.put("NR", "Nauru");
        countryNames.put("NZ", "New Zealand");
        countryNames.put("OM", "Oman");
        countryNames.put("PA", "Panama");
        countryNames.put("PE", "Peru");
        countryNames.put("PF", "French Polynesia");
        countryNames.put("PG", "Papua New Cuinea");
        countryNames.put("PH", "Philippines");
        countryNames.put("PK", "Pakistan");
        countryNames.put("PL", "Poland");
        countryNames.put("PR", "Puerto Rico");
        countryNames.put("PT", "Portugal");
        countryNames.put("PY", "Paraguay");
        countryNames.put("QA", "Qatar");
        countryNames.put("RO", "Romania");
        countryNames.put("RU", "Russia");
        countryNames.put("SA", "Saudi Arabia");
        countryNames.put("SB", "Solomon Is");
        countryNames.put("SC", "Seychelles");
        countryNames.put("SD", "Sudan");
        countryNames.put("SE", "Sweden");
        countryNames.put("SG", "Singapore");
        countryNames.put("SI", "Slovenia");
        countryNames.put("SK", "Slovakia");
        countryNames.put("SL", "Sierra Leone");
        countryNames.put("SM", "San Marino");
        countryNames.put("SN", "Senegal");
        countryNames.put("SO", "Somali");
        countryNames.put("SR", "Suriname");
        countryNames.put("ST", "Sao Tome and Principe");
        countryNames.put("SV", "EI Salvador");
        countryNames.put("SY", "Syria");
        countryNames.put("SZ", "Swaziland");
        countryNames.put("TD", "Chad");
        countryNames.put("TG", "Togo");
        countryNames.put("TH", "Thailand");
        countryNames.put("TJ", "Tajikstan");
        countryNames.put("TM", "Turkmenistan");
        countryNames.put("TN", "Tunisia");
        countryNames.put("TO", "Tonga");
        countryNames.put("TR", "Turkey");
        countryNames.put("TT", "Trinidad and Tobago");
        countryNames.put("TW", "Taiwan");
        countryNames.put("TZ", "Tanzania");
        countryNames.put("UA", "Ukraine");
        countryNames.put("UG", "Uganda");
        countryNames.put("US", "United States");
        countryNames.put("UY", "Uruguay");
        countryNames.put("UZ", "Uzbekistan");
        countryNames.put("VC", "Saint Vincent");
        countryNames.put("VE", "Venezuela");
        countryNames.put("VN", "Vietnam");
        countryNames.put("YE", "Yemen");
        countryNames.put("YU", "Yugoslavia");
        countryNames.put("ZA", "South Africa");
        countryNames.put("ZM", "Zambia");
        countryNames.put("ZR", "Zaire");
        // A repeated key would replace the earlier name, so each code keeps only the last name put
        // for it.
        countryNames.put("ZW", "Zimbabwe");
    }
}
