/*
 * Checks that page templates resolve to route paths, that an unknown template gets the home path,
 * and that a null template returns the given fallback.
 */
package com.priletor.basebusiness.router;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 126: page templates map to ARouter paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlRouterTest {

    @Test
    public void templatesMapToRoutesAndUnknownOnesFallBack() {
        assertEquals("/microshop/product_detail", UrlRouter.getPath("CHUCHUITEM"));
        // A known template wins over the second argument.
        assertEquals("/web/", UrlRouter.getPath("WEB", "/x"));
        assertEquals("/home/", UrlRouter.getPath("NO_SUCH_TEMPLATE"));
        // Only when the template is null is the second argument returned.
        assertEquals("/x", UrlRouter.getPath(null, "/x"));
    }
}
