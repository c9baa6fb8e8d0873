/*
 * Reads license texts bundled as app assets. readLicenseTextFromResources maps a LicenseType to an
 * asset file name kept in string resources. getLicenseContent reads that asset into a String using
 * the platform default charset. Both return an empty string when the type has no mapped file or
 * the asset can't be read.
 */
package com.belvelix.realtor.settings;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.belvelix.realtor.R;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

import java.io.IOException;
import java.io.InputStream;

public class ThirdPartyLicenses {
    private static final String LOG_TAG = ThirdPartyLicenses.class.getSimpleName();
    /**
     * Used for both assets and resources, so it must be non-null before either read method runs.
     */
    Context mContext;;

    /**
     * Five of the eight constants map to an asset file below; OSS, MIT and BSD_3 reach the default
     * branch and yield an empty string.
     */
    public enum LicenseType {
        APACHE_SOFTWARE_20("Apache Software License 2.0"),
        FACEBOOK_SDK("Facebook License"),
        GLIDE("Glide License"),
        JSON("JSON License"),
        DEVICE_YEAR_CLASS("Device year class license"),
        OSS("Open source software license"),
        MIT("MIT License"),
        BSD_3("BSD 3-Clause License");

        private String rawValue;

        LicenseType(String rawValue) {
            this.rawValue = rawValue;
        }
    }

    ThirdPartyLicenses(Context context) {
        mContext = context;
    }

    /**
     * Sizes the buffer from available(), reads once, then decodes with the default charset. An
     * IOException is logged and leaves the result as the empty string.
     */
    private String getLicenseContent(String licenseFileName) {
        InputStream inputStream;
        String licenseText = "";
        RealtorLog.logDebug(LOG_TAG, mContext + " Reading licence file:" + licenseFileName);
        try {
            AssetManager assetManager = mContext.getAssets();
            inputStream = assetManager.open(licenseFileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            licenseText = new String(buffer);
        } catch (IOException e) {
            RealtorLog.logDebug(LOG_TAG, mContext + " Error reading licence file:" + licenseFileName);
            e.printStackTrace();
        }

        return licenseText;
    }

    /**
     * Each case looks up the file name resource for its type and reads that asset. The break after
     * each block stops fall-through, so only one file is read per call.
     */
    public String readLicenseTextFromResources(LicenseType licenseType) {
        Resources resources = mContext.getResources();
        String licenseText = "";
        switch (licenseType) {
            case APACHE_SOFTWARE_20: {
                licenseText = getLicenseContent(resources.getString(R.string.apache_license_file_name));
            }
            break;
            case FACEBOOK_SDK: {
                licenseText = getLicenseContent(resources.getString(R.string.facebook_sdk_license_file_name));
            }
            break;
            case GLIDE: {
                licenseText = getLicenseContent(resources.getString(R.string.glide_license_file_name));
            }
            break;
            case JSON: {
                licenseText = getLicenseContent(resources.getString(R.string.json_license_file_name));
            }
            break;
            case DEVICE_YEAR_CLASS: {
                licenseText = getLicenseContent(resources.getString(R.string.device_year_class_license_file_name));
            }
            break;
            default:
                break;
        }

        return licenseText;
    }
}
