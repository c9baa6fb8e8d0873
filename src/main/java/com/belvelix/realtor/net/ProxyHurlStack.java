/*
 * Opens Volley's HTTP connections through a manually set HTTP proxy when one is configured and
 * directly otherwise, wrapping each with Firebase Performance instrumentation and a 5000 ms read
 * timeout. Proxy host and port are static, so setManualProxy affects later connections of every
 * instance.
 */
package com.belvelix.realtor.net;

import com.android.volley.toolbox.HurlStack;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class ProxyHurlStack extends HurlStack
{
    private static final String TAG = "ProxyHurlStack";
    /**
     * An empty host or a port of 0 or less disables the proxy.
     */
    private static String mProxyUrl;
    private static int mProxyPort;

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException
    {
        HttpURLConnection connection = null;

        Proxy proxy = getManualProxy();
        if (proxy != null)
        {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection(proxy));
        }
        // Direct connection whenever no proxy applies.
        if (connection == null)
        {
            URLConnection underlyingConnection = url.openConnection();
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(underlyingConnection);
        }
        if (connection != null)
        {
            connection.setReadTimeout(5000);
        }
        return connection;
    }

    public static void setManualProxy(String inProxyUrl, int inProxyPort)
    {
        mProxyUrl = inProxyUrl;
        mProxyPort = inProxyPort;
    }

    private Proxy getManualProxy()
    {
        if (!Strings.isEmpty(mProxyUrl) && mProxyPort > 0)
        {
            InetSocketAddress socketAddress = null;
            try
            {
                // A port above 65535 makes this throw; the exception is swallowed and the
                // connection goes direct.
                socketAddress = new InetSocketAddress(mProxyUrl, mProxyPort);
            }
            catch (Exception e)
            {
            }
            if (socketAddress != null)
            {
                try
                {
                    return new Proxy(Proxy.Type.HTTP, socketAddress);
                }
                catch (Exception e)
                {
                }
            }
        }
        return null;
    }
}
