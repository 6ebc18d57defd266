package flash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;

/**
 * Blinks the camera torch (CameraManager.setTorchMode) as the flash alert. One instance per
 * process; the blinking runs on the main looper.
 */
public class FlashLedController {
    private static FlashLedController instance;

    // torch on and off times of one blink
    public static final long BLINK_MILLIS = 300L;

    public final CameraManager cameraManager;
    // first camera with a flash unit, null when there is none
    public final String cameraId;
    /**
     * remaining and torchOn are not synchronized, so start and setMode belong on the main thread,
     * like the blink steps.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // blinks still to give; negative blinks while a call rings
    public int remaining;
    public boolean torchOn;
    public final Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            blink();
        }
    };

    private FlashLedController(Context context) {
        // The application context is used so the single instance holds on to no activity.
        this.cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        this.cameraId = findFlashCamera(cameraManager);
    }

    public static synchronized FlashLedController getInstance(Context context) {
        if (instance == null) {
            instance = new FlashLedController(context);
        }
        return instance;
    }

    private static String findFlashCamera(CameraManager cameraManager) {
        if (cameraManager == null) {
            return null;
        }
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // The key may be absent, so null counts as no flash.
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (hasFlash != null && hasFlash) {
                    return id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blinks count times; with a negative count it blinks for as long as the current call of
     * CallService is ringing. A new start replaces a running one.
     */
    public final void start(int count) {
        // A pending step is cancelled first so two chains never run at once. The torch then goes
        // off, so the new chain begins with an on step.
        handler.removeCallbacks(blinkTask);
        remaining = count;
        setTorch(false);
        handler.post(blinkTask);
    }

    /**
     * Mode 0 stops blinking; another mode gives that many blinks, e.g. 1 as a preview when the
     * alert is switched on.
     */
    public final void setMode(int mode) {
        if (mode == 0) {
            handler.removeCallbacks(blinkTask);
            remaining = 0;
            setTorch(false);
        } else {
            start(mode);
        }
    }

    /**
     * Each call flips the torch, and a blink is counted when it goes off. For start(2) the steps
     * are on, off (1 left), on, off (0 left), stop: four steps 300 ms apart, about 0.9 s to the
     * last off.
     */
    private void blink() {
        if (torchOn) {
            setTorch(false);
            if (remaining > 0) {
                remaining--;
            }
            // A negative count never reaches zero, so that chain goes on only while the call
            // rings.
            if (remaining != 0 && (remaining > 0 || isRinging())) {
                handler.postDelayed(blinkTask, BLINK_MILLIS);
            }
            return;
        }
        // This is checked only before switching on, so a chain always ends with the torch off.
        if (remaining == 0 || (remaining < 0 && !isRinging())) {
            return;
        }
        setTorch(true);
        handler.postDelayed(blinkTask, BLINK_MILLIS);
    }

    private static boolean isRinging() {
        PhoneApplication application = PhoneApplication.instance;
        CallService service = application != null ? application.callService : null;
        Call call = service != null ? service.currentCall : null;
        // Any missing link counts as not ringing, which ends a negative-count chain.
        return call != null && call.getState() == Call.STATE_RINGING;
    }

    private void setTorch(boolean on) {
        torchOn = on;
        // torchOn is still tracked without a flash camera, so the timing runs the same with no
        // light.
        if (cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException | RuntimeException e) {
            // the camera is busy or gone: the blink is skipped
            e.printStackTrace();
        }
    }
}
