/*
 * Keeps a server data blob as a file in the app's private files directory, plus a companion
 * "rawIV" string and its save time in Prefs. saveServerData stores fresh values and getServerData
 * reads both back. loadDefaultRawIv falls back to the bundled "data.raw" asset and the raw_iv
 * string resource whenever isLocalDataValid finds no usable local copy. Validity depends on both
 * the stamp written by saveRawIv and the file existing, so the string and the file are written
 * together.
 */
package QFD.util;

import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;

import app.config.AppConfig;
import sdk.base.common.util.context.AppContextHolder;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ServerDataStore {
    /**
     * Created eagerly and shared. The instance holds no fields of its own, since all state lives
     * in Prefs and the data file.
     */
    private static ServerDataStore INSTANCE = new ServerDataStore();
    private static String DATA_FILE_NAME = "servers.data";
    private ServerDataStore() {

    }
    public static ServerDataStore getInstance(){

        return INSTANCE;
    }

    /**
     * Returns "" when nothing has been saved, so callers test for empty rather than null.
     */
    private String readRawIv(){
       return  (String) Prefs.get("rawIV","");
    }

    private void saveRawIv(String rawIV){
        // The stamp uses elapsedRealtime, which counts from boot, and isLocalDataValid compares it
        // against the same clock.
        Prefs.put("rawIVSaveT", SystemClock.elapsedRealtime());
        Prefs.put("rawIV",rawIV);
    }

    /**
     * Reads the whole asset into memory and decodes it with the platform default charset. If the
     * asset cannot be opened or read, the error is only printed and null is returned.
     */
    public  String readAsset(String assetsName){
        String firstLine = null;
        AssetManager assetManager = MyApplication.getInstance().getAssets();
        InputStream inputStream = null;
        ByteArrayOutputStream baOut = null;
        try {
            inputStream = assetManager.open(assetsName);
            baOut = new ByteArrayOutputStream() ;
            int read = 0;
            byte[] buff = new byte[1024];
            while((read = inputStream.read(buff)) != -1) {
                baOut.write(buff,0,read);
            }
            firstLine = baOut.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if(inputStream != null)
                inputStream.close();
                if(baOut != null)
                baOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return firstLine;

    }

    /**
     * Nothing is written when the asset is missing or empty, so an existing file stays as it was.
     */
    public  void copyAssetToFile(String assetsName,String fileName){
        String data = readAsset(assetsName);
        if(TextUtils.isEmpty(data)){
            return ;
        }
        writeFile(data,fileName);
    }

    /**
     * A missing or unreadable file yields an empty string, not null or an exception.
     */
    public  String readFile(String fileName){
        FileInputStream inputStream = null;
        StringBuffer sb = new StringBuffer();
        String path = AppContextHolder.getContext().getFilesDir().getPath();
        try {
            inputStream = new FileInputStream(new File(path,fileName));
            int read = 0;
            byte[] buff = new byte[1024];
            while((read = inputStream.read(buff)) != -1) {
                sb.append(new String(buff,0,read));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {

            try {
                if(inputStream != null)
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Replaces the file's whole content. Exceptions are logged and swallowed, so callers cannot
     * tell whether the write succeeded.
     */
    public  void writeFile(String data, String fileName) {

        StringBuffer sb = new StringBuffer();
        sb.append(data);
        FileOutputStream os = null;
        try {
            String path = AppContextHolder.getContext().getFilesDir().getPath();
            File file = new File(path);
            // The files directory is created if absent, so the write does not fail on a missing
            // parent.
            if(!file.exists()){
                file.mkdirs();
            }

            os = new FileOutputStream(new File(path,fileName));
            os.write(sb.toString().getBytes());
            os.close();
        } catch (Exception e) {
            Logger.error("error data...");
        }finally {
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Both values must be non-empty or nothing is stored. The string and its stamp are saved
     * before the file, so a failed write still leaves a fresh stamp, and only the file-exists
     * check in isLocalDataValid catches that.
     */
    public  void saveServerData(String rawData,String rawIV){
        if(TextUtils.isEmpty(rawData)){
            return;
        }
        if(TextUtils.isEmpty((rawIV))){
            return;
        }
        saveRawIv(rawIV);
        writeFile(rawData, DATA_FILE_NAME);
    }

    /**
     * Returns null only when no "rawIV" is stored. Otherwise the map holds "rawIV" and "rawData",
     * and "rawData" is "" if the file cannot be read.
     */
    public  Map<String,String> getServerData(){
        Map<String, String> serverData = new HashMap<>();
        String rawIv = readRawIv();
        if(rawIv == null || rawIv.isEmpty()){
            return null;
        }
        serverData.put("rawIV",rawIv);
        String rawData = readFile(DATA_FILE_NAME);
        serverData.put("rawData",rawData);
        return serverData;
    }

    /**
     * Valid only when the stamp is non-zero, is younger than AppConfig.AD_EXPIRY_MS, and the file
     * exists. For example, a stamp of 100000 with a clock of 50000 returns false.
     */
    public boolean isLocalDataValid(){
        long saveT = (long) Prefs.get("rawIVSaveT", 0L);
        long curT = SystemClock.elapsedRealtime();
        if(saveT == 0){
            return false;
        }
        // A stamp above the clock means the device rebooted since it was saved.
        if(curT < saveT || curT - saveT >= AppConfig.AD_EXPIRY_MS){
            return false;
        }
        String path = AppContextHolder.getContext().getFilesDir().getPath();
        File file = new File(path,DATA_FILE_NAME);
        if(!file.exists()){
            Logger.debug("Local File not exist");
            return false;
        }
        return true;
    }

    /**
     * Valid local data is left untouched. Otherwise the defaults are restored, and saveRawIv
     * restarts the validity window.
     */
    public  void loadDefaultRawIv(){
        if(isLocalDataValid()){
            Logger.debug("Raw Local exist");
            return;
        }
        String rawIV = MyApplication.getInstance().getString(R.string.raw_iv);

        if(TextUtils.isEmpty(rawIV)){
            return ;
        }
        saveRawIv(rawIV);
        copyAssetToFile("data.raw", DATA_FILE_NAME);
    }

}
