/*
 * Robolectric tests for download_finish, the list of recorded downloads. Each test writes files
 * into a fresh temporary storage folder and rows into the down table, then opens the screen and
 * drives it as a user would. Rows must exist before open() or be followed by adapter.refresh(),
 * because the list reads the database only when it is built or refreshed. The row menu is reached
 * by long-click and picked by index (0 open, 1 send a still, 2 wallpaper, 3 rename, 4 delete, 5
 * delete all), and select mode through manageImage and the bottom bar's tv1 to tv4. Steps that
 * finish on a background thread are awaited with Device.await.
 */
package app.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DownloadDbHelper;
import app.testing.Device;

import com.android.huqixing.donggui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.RecordingWallpaper.class)
public class DownloadsScreenTest {

    /**
     * Content for the test files, decoded once from the Base64 literal and shared by every test;
     * the wallpaper and still tests need it to decode as a picture.
     */
    private static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    /**
     * Temporary storage root, replaced before every test; a and list are replaced on every open().
     */
    private File dir;
    private download_finish a;
    private ListView list;

    @Before
    public void folders() throws Exception {
        // Runs before each test and repoints ImageUtils.rootDir and cacheDir at a new folder, so
        // files and cached stills never carry over from one test to the next.
        dir = Device.useTempStorage();
    }

    /**
     * Writes data to name inside dir, replacing any file already there, and returns it so a test
     * can later check whether it still exists.
     */
    private File file(String name, byte[] data) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    /** A row as ImageUtils.recordDownload writes it, with a given time. */
    private void row(String name, String time) {
        // Inserts straight through DownloadDbHelper with an empty filesize, so the size the list
        // shows must come from the file on disk: a missing file shows 0B, and 2048 bytes shows
        // 2.00KB (2048 / 1024 = 2.00).
        Context c = RuntimeEnvironment.getApplication();
        DownloadDbHelper helper = new DownloadDbHelper(c);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO down(filename, filelu, filesize, time) VALUES(?, ?, ?, ?);",
                new Object[]{name, dir.getPath(), "", time});
        // Closes the database and helper before the screen opens its own connection to the same
        // file.
        db.close();
        helper.close();
    }

    private download_finish open() {
        // setup() runs create, start and resume, so the list is already filled when this returns;
        // list is looked up afterwards so it belongs to this instance.
        a = Robolectric.buildActivity(download_finish.class).setup().get();
        list = a.findViewById(R.id.s_list_items);
        return a;
    }

    private String name(int position) {
        // Reads the ItemName key of the adapter's map for that row; the string concatenation turns
        // a missing value into the text null instead of throwing.
        return "" + ((HashMap) a.adapter.getItem(position)).get("ItemName");
    }

    private void tap(int position) {
        // Builds a fresh row view from the adapter, clicks it, then idles the main looper so any
        // toast or started activity exists before the test asserts.
        list.performItemClick(a.adapter.getView(position, null, list), position, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Keeps the clicked view and does not idle, so the test can read that same view's checkbox
     * after the click.
     */
    private View tapAndKeep(int position) {
        View v = a.adapter.getView(position, null, list);
        list.performItemClick(v, position, 0);
        return v;
    }

    /**
     * Calls the long-click listener directly with a null view, then clicks the given row of the
     * popup menu it opened; clickMenuRow idles the looper afterwards.
     */
    private void rowMenu(int position, int item) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        Device.clickMenuRow(item);
    }

    /**
     * Ticks the confirm dialog's checkbox; in the delete tests this is what makes the delete also
     * remove the files, not only the rows.
     */
    private void tick() {
        ((CheckBox) Device.latestDialog().findViewById(R.id.diglog_checkBox1)).setChecked(true);
    }

    @Test
    public void listShowsRowsNewestFirstWithSizeAndEmptyView() throws Exception {
        // With no rows the empty view shows; this instance is then finished so that only the
        // activity from the next open() is checked.
        open();
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        a.finish();

        file("a.jpg", new byte[2048]);
        // b.txt has the later time and no file, so it sorts first with 0B, while a.jpg is second
        // with 2.00KB.
        row("a.jpg", "2026-01-01 10:00:00");
        row("b.txt", "2026-01-02 10:00:00");
        open();
        assertEquals(2, a.adapter.getCount());
        assertEquals("b.txt", name(0));
        assertEquals("0B", ((HashMap) a.adapter.getItem(0)).get("ItemSize"));
        assertEquals("2.00KB", ((HashMap) a.adapter.getItem(1)).get("ItemSize"));
        assertEquals(View.GONE, a.emptyView.getVisibility());
        // Binding row 1 puts its file name into ttv1.
        View v = a.adapter.getView(1, null, list);
        assertEquals("a.jpg", ((TextView) v.findViewById(R.id.ttv1)).getText().toString());
    }

    @Test
    public void tapOpensFileOrSaysItIsMissing() throws Exception {
        file("a.jpg", GIF);
        row("a.jpg", "2026-01-01 10:00:00");
        row("b.txt", "2026-01-02 10:00:00");
        open();
        // Position 1 is the older a.jpg, which exists, so it opens an ACTION_VIEW with an image
        // type; position 0 is b.txt with no file, so a toast is shown instead.
        tap(1);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        tap(0);
        assertEquals("文件不存在或路径已变更", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does: a missing one gives null
    public void rowMenuOpensSendsStillAndSetsWallpaper() throws Exception {
        file("a.gif", GIF);
        row("a.gif", "2026-01-01 10:00:00");
        open();
        // Menu row 0 opens the file itself, so the started intent's data path ends with the row's
        // file name.
        rowMenu(0, 0);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getPath().endsWith("a.gif"));

        // Row 1 writes a still copy on a background thread; the loop polls for up to 5 s until an
        // activity has been started.
        rowMenu(0, 1);
        Intent[] still = new Intent[1];
        Device.await(() -> (still[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        // The still is named img.gif.jpg inside cacheDir, whatever the source file is called.
        assertEquals(new File(app.db.ImageUtils.cacheDir, "img.gif.jpg").getPath(), still[0].getData().getPath());

        // Row 2 asks for confirmation first; the positive button hands the bitmap to
        // WallpaperManager, which the RecordingWallpaper shadow keeps.
        rowMenu(0, 2);
        assertEquals("请确认设为壁纸?\n", Device.dialogMessage());
        Device.clickDialogButton(R.id.positiveButton);
        assertEquals("已设为壁纸", ShadowToast.getTextOfLatestToast());
        assertNotNull(Device.RecordingWallpaper.bitmap);

        // With the source deleted, the same send step reports the missing picture instead.
        new File(dir, "a.gif").delete();
        rowMenu(0, 1);
        Device.await(() -> "图片不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
        // cacheDir now lies under a plain file, so its folder cannot be created and the send
        // reports that saving failed.
        app.db.ImageUtils.cacheDir = file("blocked", GIF) + "/.cache";
        rowMenu(0, 1);
        Device.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types the new name into the rename dialog and confirms it.
     */
    private void rename(String to) {
        ((EditText) Device.latestDialog().findViewById(R.id.username_edit)).setText(to);
        Device.clickDialogButton(R.id.positiveButton);
    }

    @Test
    public void renameRefusesEmptyAndTakenNamesThenRenamesFileAndRecord() throws Exception {
        file("a.jpg", GIF);
        file("c.jpg", GIF);
        row("a.jpg", "2026-01-01 10:00:00");
        open();
        rowMenu(0, 3);
        // A name of spaces counts as empty, and c.jpg is refused because that file already exists
        // in dir.
        rename("  ");
        assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());
        rename("c.jpg");
        assertEquals("文件名已存在", ShadowToast.getTextOfLatestToast());
        // A free name renames the file on disk and the row in the list; reopening shows the
        // database row was renamed as well.
        rename("d.jpg");
        assertFalse(new File(dir, "a.jpg").exists());
        assertTrue(new File(dir, "d.jpg").exists());
        assertEquals("d.jpg", name(0));
        a.finish();
        open();
        assertEquals("d.jpg", name(0));
    }

    @Test
    public void deleteOneKeepsOrDeletesFileAndDropsMissingAtOnce() throws Exception {
        File f = file("a.jpg", GIF);
        row("a.jpg", "2026-01-01 10:00:00");
        open();
        // Delete with the box left unticked drops the row but keeps the file.
        rowMenu(0, 4);
        Device.clickDialogButton(R.id.positiveButton);
        assertEquals(0, a.adapter.getCount());
        assertTrue(f.exists());

        // Re-adding the row and calling refresh() rereads the database without reopening the
        // screen.
        row("a.jpg", "2026-01-01 10:00:00");
        a.adapter.refresh();
        rowMenu(0, 4);
        tick();
        Device.clickDialogButton(R.id.positiveButton);
        assertEquals(0, a.adapter.getCount());
        assertFalse(f.exists());

        // gone.jpg has no file, so choosing delete removes its row at once, with no button
        // pressed.
        row("gone.jpg", "2026-01-01 10:00:00");
        a.adapter.refresh();
        rowMenu(0, 4);
        assertEquals(0, a.adapter.getCount());
    }

    @Test
    public void deleteAllKeepsOrDeletesFiles() throws Exception {
        File f = file("a.jpg", GIF);
        File g = file("b.jpg", GIF);
        row("a.jpg", "2026-01-01 10:00:00");
        row("b.jpg", "2026-01-02 10:00:00");
        open();
        // Delete all with the box unticked clears every row and keeps both files.
        rowMenu(0, 5);
        Device.clickDialogButton(R.id.positiveButton);
        assertEquals(0, a.adapter.getCount());
        assertTrue(f.exists() && g.exists());

        row("a.jpg", "2026-01-01 10:00:00");
        row("b.jpg", "2026-01-02 10:00:00");
        a.adapter.refresh();
        // With the box ticked the files are removed on a background thread, so the count is polled
        // until it reaches 0.
        rowMenu(0, 5);
        tick();
        Device.clickDialogButton(R.id.positiveButton);
        Device.await(() -> a.adapter.getCount() == 0, 5000);
        assertEquals(0, a.adapter.getCount());
        assertFalse(f.exists() || g.exists());
    }

    /**
     * Opens the manage popup and picks its first row, which turns select mode on.
     */
    private void manage() {
        a.manageImage.performClick();
        Device.clickMenuRow(0);
    }

    @Test
    public void selectModeTogglesSelectsAllInvertsAndCancels() throws Exception {
        file("a.jpg", GIF);
        row("a.jpg", "2026-01-01 10:00:00");
        row("b.jpg", "2026-01-02 10:00:00");
        open();
        // Select mode swaps the bars: the bottom bar shows and the top bar hides.
        manage();
        assertTrue(a.adapter.isSelectMode());
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
        assertEquals(View.GONE, a.topBar.getVisibility());

        // In select mode a tap toggles the row's checkbox and its key in the selection; a second
        // tap on the same view clears it again.
        View v = tapAndKeep(0);
        assertTrue(((CheckBox) v.findViewById(R.id.dbcheckbox)).isChecked());
        assertEquals(1, a.adapter.getSelectedKeys().size());
        list.performItemClick(v, 0, 0);
        assertEquals(0, a.adapter.getSelectedKeys().size());

        // tv2 selects every row (2); tv3 inverts, so 2 selected becomes 0; tv4 leaves select mode
        // and brings the top bar back.
        a.findViewById(R.id.tv2).performClick();
        assertEquals(2, a.adapter.getSelectedKeys().size());
        a.findViewById(R.id.tv3).performClick();
        assertEquals(0, a.adapter.getSelectedKeys().size());
        a.findViewById(R.id.tv4).performClick();
        assertFalse(a.adapter.isSelectMode());
        assertEquals(View.VISIBLE, a.topBar.getVisibility());

        manage();
        // Back is consumed while in select mode: it returns true and only leaves select mode.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.adapter.isSelectMode());
    }

    @Test
    public void deleteSelectedKeepsOrDeletesFiles() throws Exception {
        File f = file("a.jpg", GIF);
        File g = file("b.jpg", GIF);
        row("a.jpg", "2026-01-01 10:00:00");
        row("b.jpg", "2026-01-02 10:00:00");
        row("c.jpg", "2026-01-03 10:00:00");
        open();
        manage();
        // Position 2 is the oldest row, a.jpg; the dialog title counts one selected record, and
        // confirming without the tick keeps the file while c.jpg stays first.
        tap(2);
        a.findViewById(R.id.tv1).performClick();
        assertEquals("已选择1记录", ((TextView) Device.latestDialog().findViewById(R.id.title)).getText().toString());
        Device.clickDialogButton(R.id.positiveButton);
        Device.await(() -> a.adapter.getCount() == 2, 5000);
        assertEquals("c.jpg", name(0));
        assertTrue(f.exists());

        manage();
        // After that delete the rows are c.jpg and b.jpg, so position 1 selects b.jpg; with the
        // tick its file goes and select mode ends.
        tap(1);
        a.findViewById(R.id.tv1).performClick();
        tick();
        Device.clickDialogButton(R.id.positiveButton);
        Device.await(() -> a.adapter.getCount() == 1, 5000);
        assertFalse(g.exists());
        assertFalse(a.adapter.isSelectMode());
    }

    @Test
    public void deleteWithEveryRowSelectedAsksToDeleteAll() throws Exception {
        row("a.jpg", "2026-01-01 10:00:00");
        open();
        manage();
        // Deleting with every row selected shows the delete-all choice, so the checkbox carries
        // the wording for all source files.
        a.findViewById(R.id.tv2).performClick();
        a.findViewById(R.id.tv1).performClick();
        assertEquals("同时删除所有源文件", ((CheckBox) Device.latestDialog().findViewById(R.id.diglog_checkBox1)).getText().toString());
    }

    @Test
    public void titleAndBackIconCloseScreen() throws Exception {
        // Each open() builds a new activity; the title and the back icon each finish it.
        open().findViewById(R.id.titleid).performClick();
        assertTrue(a.isFinishing());
        open().findViewById(R.id.rnid).performClick();
        assertTrue(a.isFinishing());
    }
}
