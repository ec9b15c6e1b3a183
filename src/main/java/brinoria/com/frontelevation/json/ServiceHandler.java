/*
 * Performs a blocking HTTP request with HttpURLConnection and reads the whole reply into a string.
 * Any method value other than POST or GET sends the params nowhere.
 */
package brinoria.com.frontelevation.json;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class ServiceHandler {
    public static final int POST = 1;
    public static final int GET = 2;

    /**
     * Sends params form-encoded, in the body for POST or in the query for GET, and returns the
     * response body as text.
     */
    public String makeServiceCall(String url, int method, List<NameValuePair> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : params) {
            if (form.length() > 0) form.append('&');
            // Both name and value are UTF-8 encoded; for example, ("q", "a b") and ("id", "1")
            // give "q=a+b&id=1".
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        if (method == GET && form.length() > 0) url += "?" + form;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The body is written and its stream closed before the response stream is opened.
            if (method == POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            // For an error status getInputStream throws, so the IOException reaches the caller
            // instead of a body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on success and on any exception, freeing the connection.
            connection.disconnect();
        }
    }
}
