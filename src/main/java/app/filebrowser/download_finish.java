/*
 * Activity that lists finished downloads through a DownloadAdapter and routes list gestures to the
 * listener classes around it. A tap opens or selects a row, and a long press shows a popup menu
 * anchored at the last touch point, which onTouch records. The static helpers open files, decode
 * bitmaps, set the wallpaper, remove media store rows and build the menus and the delete-all
 * dialog; they take the activity as an argument so the listeners can call them. Fields such as
 * deleteMode, selectedCount and adapter are package-visible and are read and written directly by
 * those listeners.
 */
package app.filebrowser;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.huqixing.donggui.R;

import app.db.FileUtil;
import app.dialog.CustomDialog;
import app.popup.ActionItem;
import app.popup.ActionPopup;

import java.io.File;
import java.io.IOException;

public class download_finish extends Activity implements View.OnTouchListener {
    private LinearLayout topLine, bottomLine;
    TextView emptyView;
    RelativeLayout topBar;
    LinearLayout bottomBar;
    ImageView manageImage;
    private boolean selecting = false;
    /**
     * touchX and touchY hold the last ACTION_DOWN position within the list, used to place the item
     * popup; selectedCount is raised and lowered by ItemClickListener as rows are checked and
     * unchecked.
     */
    int touchX = 0, touchY = 0, selectedCount = 0;
    DownloadAdapter adapter;
    /**
     * Set to 1 before each delete dialog opens, and read only when its confirm button is clicked.
     */
    int deleteMode;//0同时删除源文件，1仅删除列表记录
    private AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);

    /**
     * Passed to RenameClickListener, which sends it message 0 after a rename.
     */
    final Handler handler = new ActivityHandler(this) ;

    // 列表项长按菜单
    static void showItemMenu(download_finish activity, String name, String folder) {
        // The six items are added in an order that differs from their ids: open (1), still copy
        // (-1), wallpaper (0), rename (3), delete this item (4), delete all (5);
        // MenuActionListener branches on the id, not the position.
        ActionPopup ap = new ActionPopup(activity.getApplicationContext());
        ActionItem sendItem = new ActionItem();
        sendItem.setTitle("\u6253\u5f00\u6216\u53d1\u9001");
        sendItem.setActionId(1);
        ActionItem sendStillItem = new ActionItem();
        sendStillItem.setTitle("\u8f6c\u4e3a\u9759\u6001\u56fe\u53d1\u9001");
        sendStillItem.setActionId(-1);
        ActionItem renameItem = new ActionItem();
        renameItem.setTitle("\u91cd\u65b0\u547d\u540d");
        renameItem.setActionId(3);
        ActionItem doSelectItem = new ActionItem();
        doSelectItem.setTitle("\u5220\u9664\u9009\u4e2d");
        doSelectItem.setActionId(4);
        ActionItem deleteItem = new ActionItem();
        deleteItem.setTitle("\u5220\u9664\u5168\u90e8");
        deleteItem.setActionId(5);
        ActionItem updateWpItem = new ActionItem();
        updateWpItem.setTitle("\u8bbe\u4e3a\u58c1\u7eb8");
        updateWpItem.setActionId(0);
        ap.addItem(sendItem);
        ap.addItem(sendStillItem);
        ap.addItem(updateWpItem);
        ap.addItem(renameItem);
        ap.addItem(doSelectItem);
        ap.addItem(deleteItem);
        // A new MenuActionListener is bound to this row's name and folder each time the menu
        // opens.
        ap.setItemListener(new MenuActionListener(activity, name, folder));
        // The list view and the last ACTION_DOWN coordinates from onTouch decide where the popup
        // appears.
        ap.show(activity.findViewById(R.id.s_list_items),
                activity.touchX, activity.touchY);
    }

    // 删除媒体库中的图片记录
    static void deleteMediaRecord(String path, ContentResolver resolver) {
        // Removes every external image row whose DATA column equals path; any exception is
        // swallowed, so a missing row or a provider error never stops the delete that called it.
        try {
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (Exception e) {
        }
    }

    // 管理图片菜单
    static void showManageMenu(download_finish activity) {
        ActionPopup ap = new ActionPopup(activity.getApplicationContext());
        ActionItem manageItem = new ActionItem();
        manageItem.setTitle("  \u7ba1\u7406\u56fe\u7247  ");
        manageItem.setActionId(1);
        ap.addItem(manageItem);
        ap.setItemListener(new ManageActionListener(activity));
        // The popup's y is the icon's bottom plus a third of its height: bottom 90 and height 60
        // give 110.
        ap.show(activity.manageImage, activity.manageImage.getLeft(),
                activity.manageImage.getBottom() + activity.manageImage.getHeight() / 3);
    }

    // 设为壁纸
    static void setWallpaper(download_finish activity, String imgSrc) {
        final WallpaperManager manager = WallpaperManager.getInstance(activity);
        try {
            // Only an IOException from setBitmap leads to the failure toast.
            manager.setBitmap(decodeBitmap(imgSrc));
            Toast.makeText(activity.getApplicationContext(),
                    activity.getApplicationContext().getString(R.string.sw_ok),
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getApplicationContext().getString(R.string.sw_no),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // 打开文件
    static void openFile(download_finish activity, String name, String folder) {
        // Checks existence first, so a stale list entry gets a toast instead of an intent for a
        // missing file.
        File f = new File(folder + "/" + name);
        if (f.exists()) {
            try {
                Uri uri = Uri.fromFile(f);
                Intent intent = new Intent(
                        Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);

                intent.setDataAndType(uri, FileUtil.getMimeType(folder + "/" + name));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity handles the type, the exception is caught and a toast is shown.
                activity.getApplicationContext()
                        .startActivity(intent);
            } catch (Exception e) {
                activity.showToast("\u672a\u627e\u5230\u9002\u5408\u7684\u6253\u5f00\u65b9\u5f0f");
            }
        } else {
            activity.showToast("\u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u8def\u5f84\u5df2\u53d8\u66f4");
        }
    }

    //Toast错误消息
    final void showToast(final String toast) {
        Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_LONG).show();
    }

    //bitmap解析
    static Bitmap decodeBitmap(String path) {
        // The first decode only fills in the image size; the second, with inJustDecodeBounds
        // cleared, returns the full bitmap, or null when the path is missing or is not an image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); // 获取尺寸信息
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // 删除全部
    static void showDeleteAllDialog(download_finish activity) {
        // Mode 1 is set before the dialog opens; the checkbox's DeleteCheckChangeListener is
        // attached after show, so only a later change by the user can alter it.
        activity.deleteMode = 1;
        LinearLayout listlayout = (LinearLayout) ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.diglogview_1, null);
        CheckBox chk = (CheckBox) listlayout
                .findViewById(R.id.diglog_checkBox1);
        chk.setText("\u540c\u65f6\u5220\u9664\u6240\u6709\u6e90\u6587\u4ef6");
        CustomDialog alertDialog = new CustomDialog(activity);
        alertDialog.setTitleText("\u63d0\u793a");
        alertDialog.setContentView(listlayout);
        alertDialog.setPositiveButton("\u786e\u5b9a", new DeleteDialogListener(activity));
        alertDialog.setNegativeButton("\u53d6\u6d88", new DismissListener());
        alertDialog.createContent(18, -1);
        alertDialog.show();
        chk.setOnCheckedChangeListener(new DeleteCheckChangeListener(activity));
    }

    @Override
    public void finish() {
        super.finish();
        // The adapter is released and set to null after the activity finishes, so onKeyDown tests
        // it for null.
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
        System.gc();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_layout);
        final TextView titleid = (TextView) findViewById(R.id.titleid);

        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first.
        Drawable topBack = this.getResources().getDrawable(R.drawable.title_back);
        topBack.setBounds(0, 0, topBack.getIntrinsicWidth(), topBack.getIntrinsicHeight());
        titleid.setCompoundDrawables(topBack, null, null, null);

        titleid.setOnClickListener(new FinishClickListener(this));

        emptyView = (TextView) findViewById(R.id.EmptyTextView);
        topLine = (LinearLayout) findViewById(R.id.topline);
        bottomLine = (LinearLayout) findViewById(R.id.bottomline);
        ListView listView = (ListView) findViewById(R.id.s_list_items);
        topBar = (RelativeLayout) findViewById(R.id.bar1);
        bottomBar = (LinearLayout) findViewById(R.id.bar2);
        manageImage = (ImageView) findViewById(R.id.rnid4);
        ((ImageView) findViewById(R.id.rnid)).setOnClickListener(new FinishClickListener(this));
        manageImage.setOnClickListener(new ActionClickListener(this));
        TextView delete = (TextView) findViewById(R.id.tv1);
        TextView selectAll = (TextView) findViewById(R.id.tv2);
        TextView selectClear = (TextView) findViewById(R.id.tv3);
        TextView selectCancel = (TextView) findViewById(R.id.tv4);
        delete.setOnClickListener(new DeleteClickListener(this));
        selectAll.setOnClickListener(new SelectAllListener(this));
        selectClear.setOnClickListener(new DeselectAllListener(this));
        selectCancel.setOnClickListener(new CancelSelectListener(this));

        adapter = new DownloadAdapter(this, emptyView);
        listView.setAdapter(adapter);
        // The bottom line is shown only when the adapter starts with at least one entry.
        if (adapter.getCount() == 0) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnTouchListener(this);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled; repeats from a held key go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (adapter != null && adapter.isSelectMode()) {
                final RelativeLayout topBar = (RelativeLayout) findViewById(R.id.bar1);
                final LinearLayout bottomBar = (LinearLayout) findViewById(R.id.bar2);
                adapter.setSelectMode(false);
                bottomBar.setVisibility(View.GONE);
                topBar.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // Consuming the key keeps the activity open; outside select mode, Back falls
                // through to the default handling.
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the down position is kept, as coordinates relative to the list view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        // Returning false leaves the event to the list, so scrolling, taps and long presses still
        // work.
        return false;
    }

}
