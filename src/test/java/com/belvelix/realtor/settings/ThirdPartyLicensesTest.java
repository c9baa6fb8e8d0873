package com.belvelix.realtor.settings;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLicensesTest {

    @Test
    public void aLicenseWithoutItsAssetFileOrWithoutAFileReadsAsEmpty() {
        ThirdPartyLicenses licenses = new ThirdPartyLicenses(RuntimeEnvironment.getApplication());
        assertEquals("", licenses.readLicenseTextFromResources(ThirdPartyLicenses.LicenseType.GLIDE));
        assertEquals("", licenses.readLicenseTextFromResources(ThirdPartyLicenses.LicenseType.MIT));
    }
}
