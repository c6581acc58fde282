/*
 * Checks two services under Robolectric. Creating ForegroundService posts a foreground
 * notification, and its onStartCommand returns START_STICKY. BinderService returns the same binder
 * object from repeated onBind calls.
 */
package com.components.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.torvinix.service.BinderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    @Test
    public void runsInTheForegroundAndIsRestarted() {
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class).create();
        // Only create() has run at this point, so the notification must be posted from onCreate.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));
    }

    @Test
    public void theBinderServiceHandsEveryClientTheSameBinder() {
        BinderService service = Robolectric.buildService(BinderService.class).create().get();
        // assertSame compares references, so a new but equal binder on each call would fail.
        assertSame(service.onBind(new Intent()), service.onBind(new Intent()));
    }
}
