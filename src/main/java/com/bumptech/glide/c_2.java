package com.bumptech.glide;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import epub.EpubResource;

import app.server.LocalApiServer;
import app.util.CommonUtils;
import com.google.gson.Gson;
import com.qualeren.telvino.five.TelviNo;
import fi.iki.elonen.NanoHTTPD;

/**
 * The build's merged holder (not Glide): the app's own helpers that several places call.
 */
public final class c_2 {

    private c_2() {
    }

    /** True when the text holds a surrogate pair, whose two chars are measured and drawn as one. */
    public static boolean B(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isSurrogate(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when the two chars make one surrogate pair (one code point). */
    public static boolean V(String pair) {
        return pair.length() == 2 && Character.isSurrogatePair(pair.charAt(0), pair.charAt(1));
    }

    /**
     * The color with its HSV value (brightness) multiplied by factor, alpha kept: below 1 darker,
     * above 1 lighter (PageRenderer's selection highlight).
     */
    public static int u0(float factor, int color) {
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(color, hsv);
        hsv[2] = Math.min(1.0F, hsv[2] * factor);
        return android.graphics.Color.HSVToColor(android.graphics.Color.alpha(color), hsv);
    }

    /** The color with its alpha scaled by ratio (1 keeps it), for the shadow view's stops. */
    public static Integer n(float ratio, Integer color) {
        int c = color;
        return android.graphics.Color.argb(Math.round(android.graphics.Color.alpha(c) * ratio), android.graphics.Color.red(c),
                android.graphics.Color.green(c), android.graphics.Color.blue(c));
    }

    /** The XML resource parsed as a DOM document (namespace aware), in its input encoding. */
    public static Document K(EpubResource resource) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setValidating(false);
        InputSource source = new InputSource(new ByteArrayInputStream(resource.data));
        if (resource.inputEncoding != null) {
            source.setEncoding(resource.inputEncoding);
        }
        return factory.newDocumentBuilder().parse(source);
    }

    /**
     * The file system path of a file, document or media Uri. Throws when the Uri gives no path.
     */
    public static String j(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri contentUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Download/a.txt" is on the primary volume, "1234-5678:a.txt" on another
                String[] parts = documentId.split(":", 2);
                String rest = parts.length > 1 ? parts[1] : "";
                if ("primary".equalsIgnoreCase(parts[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + rest;
                }
                return "/storage/" + parts[0] + "/" + rest;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(documentId));
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] parts = documentId.split(":", 2);
                if ("image".equals(parts[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(parts[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(parts[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                selection = "_id=?";
                selectionArgs = new String[]{parts.length > 1 ? parts[1] : ""};
            }
        }
        try (Cursor cursor = context.getContentResolver().query(contentUri, new String[]{"_data"}, selection,
                selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                if (path != null) {
                    return path;
                }
            }
        }
        throw new IllegalArgumentException("No file path for " + uri);
    }

    /**
     * The local API's /api/debug/ part (LocalApiServer): the PC side of source debugging works on
     * the debug source, debugDir/source.js. GET returns it as {"code": 200, "source": "..."}; POST
     * or PUT replaces it with the request body. Other methods get 405.
     */
    public static NanoHTTPD.Response j0(NanoHTTPD.IHTTPSession session, Context context) {
        File file = new File(TelviNo.debugDir + "source.js");
        try {
            if (session.getMethod() == NanoHTTPD.Method.GET) {
                String text = file.exists() ? CommonUtils.readFileText(file) : "";
                return LocalApiServer.jsonResponse(200, "{\"code\": 200, \"msg\": \"ok\", \"source\": " + new Gson().toJson(text) + "}");
            }
            if (session.getMethod() == NanoHTTPD.Method.POST || session.getMethod() == NanoHTTPD.Method.PUT) {
                String length = session.getHeaders().get("content-length");
                byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
                new java.io.DataInputStream(session.getInputStream()).readFully(body);
                CommonUtils.writeBytesToFile(body, file);
                return LocalApiServer.jsonResponse(200, "{\"code\": 200, \"msg\": \"ok\"}");
            }
        } catch (Exception e) {
            return LocalApiServer.jsonResponse(500, "{\"code\": 500, \"msg\": " + new Gson().toJson(String.valueOf(e.getMessage())) + "}");
        }
        return LocalApiServer.jsonResponse(405, "{\"code\": 405, \"msg\": \"\u4e0d\u53d7\u652f\u6301\u7684\u64cd\u4f5c\"}");
    }
}
