// Stand-in for the xUtils 2 RequestParams (not served): query params, body params and file parts.
package com.b.a.c;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

public class c_2 {
    private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final Map<String, InputStream> files = new LinkedHashMap<String, InputStream>();

    /** Query string parameter. */
    public void a(String key, String value) {
        queryParams.add(new BasicNameValuePair(key, value));
    }

    /** Body parameter. */
    public void b(String key, String value) {
        bodyParams.add(new BasicNameValuePair(key, value));
    }

    /** File part; the body is streamed, so the length is not needed. */
    public void a(String key, InputStream stream, long length) {
        files.put(key, stream);
    }

    /** The url with the query params appended, UTF-8 encoded. */
    public String buildUrl(String url) {
        if (queryParams.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(queryParams, "UTF-8");
    }

    /** Null without body params or files; multipart when there is a file, else a UTF-8 form. */
    public HttpEntity getEntity() {
        if (!files.isEmpty()) {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                    .setMode(HttpMultipartMode.STRICT).setCharset(Consts.UTF_8);
            for (NameValuePair param : bodyParams) {
                builder.addTextBody(param.getName(), param.getValue(), ContentType.create("text/plain", "UTF-8"));
            }
            for (Map.Entry<String, InputStream> file : files.entrySet()) {
                builder.addBinaryBody(file.getKey(), file.getValue(), ContentType.APPLICATION_OCTET_STREAM, "no_name");
            }
            return builder.build();
        }
        if (!bodyParams.isEmpty()) {
            return new UrlEncodedFormEntity(bodyParams, Consts.UTF_8);
        }
        return null;
    }
}
