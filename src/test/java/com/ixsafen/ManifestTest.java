/*
 * For each listed package, reads the C2D_MESSAGE name from its generated Manifest.permission class
 * and checks that the package manager knows a permission with that name, so every package's
 * permission is declared in the merged manifest.
 */
package com.ixsafen;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void everyPackageNamesTheDeclaredC2dMessagePermission() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String pkg : new String[] {"com.Company.ProductName", "com.adcolony.unityplugin", "com.am.firebase",
                "com.appsflyer.AppsFlyerOverrideActivity", "com.arellomobile.android", "com.calsavan.AndroideNativeBridge",
                "com.calsavan.Etcetera", "com.evriria.sdk", "com.facebook.unity", "com.google.firebase.auth.common",
                "com.google.firebase.auth.module", "com.google.firebase.database", "com.google.firebase.database.connection",
                "com.ixnoria.unity"}) {
            // get(null) reads the constant as a static field; a missing class or field throws and
            // fails the test.
            String name = (String) Class.forName(pkg + ".Manifest$permission").getField("C2D_MESSAGE").get(null);
            // getPermissionInfo throws if the permission is not declared; pkg is the assertion
            // message naming the package.
            assertEquals(pkg, name, pm.getPermissionInfo(name, 0).name);
        }
    }
}
