/*
 * Covers the upgrade dialog, the skin service and the download manager wrapper. openUpdateDialog
 * signs in and launches so that main's upgrade check opens the dialog. The upgrade tests then
 * press its buttons and restart it with the same serialized update data. The skin test registers
 * this class on EventBus only around the service run, collecting SkinEvents into skins. The
 * download test waits for the callback registered with its request.
 */
package com.calravo.chuchutui;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.calravo.chuchutui.download.sdm.DownloadCallbackRegistry;
import com.calravo.chuchutui.download.sdm.DownloadRequestBuilder;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.presenter.SettingsPresenter;
import com.calravo.chuchutui.main.skin.SkinEvent;
import com.calravo.chuchutui.skin.SkinService;
import com.calravo.chuchutui.update.UpdateDialogActivity;
import com.calravo.chuchutui.update.UpdateVersionResponse;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.storage.StorageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 49-52: upgrade, skin and downloads.
 */
public class UpdateSkinDownloadTest extends AppTestBase {

    /**
     * Filled by onEvent while this instance is registered on EventBus; only the skin test
     * registers it.
     */
    private final List<SkinEvent> skins = new ArrayList<>();

    /**
     * EventBus calls this for each SkinEvent posted while this instance is registered; the test
     * only checks that at least one arrived.
     */
    @Subscribe
    public void onEvent(SkinEvent event) {
        skins.add(event);
    }

    /**
     * Shared setup for the upgrade tests: it signs in, launches, waits for main's upgrade check to
     * open the dialog and returns that instance.
     */
    private UpdateDialogActivity openUpdateDialog() {
        signedIn("10001", "tk-1", true);
        driver.launch();
        assertTrue(await(() -> driver.find(UpdateDialogActivity.class) != null));
        return (UpdateDialogActivity) driver.find(UpdateDialogActivity.class);
    }

    /** Job 49: main checks for an upgrade and offers the newer version. */
    @Test
    public void newerVersionOpensUpdateDialog() {
        UpdateDialogActivity dialog = openUpdateDialog();
        assertTrue(requested("POST ads-api.example/chuchutui/v1/upgrade"));
        // The update data arrives as a serializable extra, and its string form must name version
        // 1.0.1.
        assertTrue(dialog.getIntent().getSerializableExtra("update_data").toString().contains("1.0.1"));
    }

    /**
     * Job 50: the dialog shows version and change log and offers update and later (not the forced
     * update's button); "later" closes an optional update, and "ignore this version" ignores it.
     */
    @Test
    public void optionalUpdateCanWaitOrBeIgnored() {
        UpdateDialogActivity dialog = openUpdateDialog();
        List<String> texts = new ArrayList<>();
        // Collects every text in the dialog's view tree, so the button and change log texts can be
        // checked by value.
        com.calravo.chuchutui.start.AppDriver.collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.contains("Faster start"));
        assertTrue(texts.contains("New skin for the tab bar"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("忽略此版本", "以后再说", "立即更新")));
        // Exactly one copy of the update button text shows the forced update's button is not
        // present as well.
        assertEquals(1, java.util.Collections.frequency(texts, "立即更新"));
        dialog.findViewById(R.id.update_later).performClick();
        // Pressing later must close the dialog and leave main on top.
        assertTrue(await(() -> dialog.isFinishing() && driver.top() instanceof MainActivity));

        // The same update data is reused to open the dialog again for the ignore path.
        UpdateVersionResponse update = (UpdateVersionResponse) dialog.getIntent().getSerializableExtra("update_data");
        UpdateDialogActivity again = (UpdateDialogActivity) start(UpdateDialogActivity.class, new Intent().putExtra("update_data", update));
        ((CheckBox) again.findViewById(R.id.cb_ignore)).setChecked(true);
        // Checking the box alone finishes the dialog, with no button press.
        assertTrue(again.isFinishing());
        // An ignored update is remembered by the file md5 of its upgrade info.
        assertEquals(update.getData().getUpgradeInfo().getFileMd5(), PreferenceUtils.getString2(driver.app(), "calravo_ignored_update", ""));

        // an update that comes without a change log still offers itself
        update.getData().getUpgradeInfo().setUpdateLog(null);
        UpdateDialogActivity noLog = (UpdateDialogActivity) start(UpdateDialogActivity.class, new Intent().putExtra("update_data", update));
        assertTrue(noLog.findViewById(R.id.update_now).isShown());
    }

    /** Job 51: the skin service downloads the skin, checks its md5 and unpacks the icons. */
    @Test
    public void skinServiceUnpacksVerifiedSkin() {
        // Holds the settings from the presenter callback, which arrives asynchronously and is
        // polled below.
        final AtomicReference<SettingsData> settings = new AtomicReference<>();
        new SettingsPresenter(new SettingsPresenter.SettingsCallback() {
            @Override
            public void onSettings(SettingsData data) {
                settings.set(data);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }).loadSettings();
        assertTrue(await(() -> settings.get() != null));
        // Registers after the settings load and before the service starts, so the skin event the
        // service posts is caught.
        EventBus.getDefault().register(this);
        // The service receives the whole settings object as its skin_data extra.
        driver.app().startService(new Intent(driver.app(), SkinService.class).putExtra("skin_data", settings.get()));
        assertTrue(await(SkinService::isSkinReady));
        assertTrue(await(() -> !skins.isEmpty()));
        // Unregisters once an event has arrived, since the checks below need no further events.
        EventBus.getDefault().unregister(this);
        // A stored md5 equal to the settings' skin md5 shows the downloaded zip was verified and
        // recorded.
        assertEquals(settings.get().getTab_info().getSkin().getMd5(), prefs().getString("skin_zip_md5", ""));
        // The checked icon must exist in the skin folder on external storage after unpacking.
        assertTrue(new File(StorageUtils.getExternalFilesDirectoryPath(driver.app()) + "skin/home_checked.png").exists());
    }

    /** Job 52: a completed system download reaches the callback registered for it. */
    @Test
    public void downloadCompletionReachesCallback() {
        final AtomicReference<Long> done = new AtomicReference<>();
        // The request names a remote file and a cache destination; the wrapper enqueues it and
        // returns its download id.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://static.example/files/ad-7.png"));
        request.setDestinationUri(Uri.fromFile(new File(driver.app().getCacheDir(), "ad.png")));
        long id = DownloadRequestBuilder.create().setContext(driver.app()).enqueue(new DownloadCallbackRegistry.DownloadListener2() {
            @Override
            public void onProgress(long downloadId, int ca, int cl, int progress) {
            }

            @Override
            public void onSuccess(long downloadId) {
                done.set(downloadId);
            }

            @Override
            public void onFailure(long downloadId, String error) {
            }
        }, request);
        assertTrue(await(() -> done.get() != null));
        // The id passed to onSuccess must equal the one enqueue returned, which shows the callback
        // was matched to this download.
        assertEquals(id, (long) done.get());
    }
}
