/*
 * Opens the system share chooser for a local image file, which the receiving app reads through a
 * FileProvider content URI.
 */
package com.alranix.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 系统分享
 */
public class ShareUtil {

    /**
     * 通过系统分享面板分享本地图片
     *
     * @param url 图片的本地路径
     */
    public static void shareImage(Activity activity, String url) {
        // Needs a FileProvider declared with the authority package name plus .fileprovider whose
        // paths cover this file, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(url));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(ShareType.IMAGE);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without holding a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
