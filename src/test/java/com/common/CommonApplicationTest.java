package com.common;

import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonApplicationTest {

    @Test
    public void startHandsTheGeneratedRouteTablesToARouter() {
        // Found only through a registered route root: on the JVM ARouter's own dex scan finds none.
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
    }
}
