package tmpdbg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dbg() throws Exception {
        standin.server.ApiServer s = standin.server.ApiServer.start();
        System.setProperty("api.base.url", s.baseUrl());
        System.out.println("DBG net=" + app.net.HttpClient.isNetworkConnected(RuntimeEnvironment.getApplication()));
        System.out.println("DBG url=" + app.vpn.core.ApiUrls.getLUrl());
        System.out.println("DBG enc=" + com.minemex.component.Socks.socks(null, 0, "abc"));
        app.net.HttpClient c = new app.net.HttpClient();
        app.net.HttpClient.HttpResponse r = c.post(app.vpn.core.ApiUrls.getLUrl(), "zalravo" + com.minemex.component.Socks.socks(null, 0, "abc"));
        System.out.println("DBG resp=" + r.failed + " " + r.statusCode + " " + r.body);
        java.net.HttpURLConnection h = (java.net.HttpURLConnection) new java.net.URL(s.baseUrl() + "/").openConnection();
        try { System.out.println("DBG get=" + h.getResponseCode()); } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println("DBG adId=" + app.net.DeviceInfo.getInstance().getAdId() + " ver=" + app.core.env.AppEnvironment.instance.getVersionName() + " last=" + app.core.env.AppEnvironment.instance.getLastVersionName());
    }
}
