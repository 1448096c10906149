/*
 * Delete button handler in select mode: it hands a full selection to the activity's delete-all
 * dialog, or else asks the user to confirm deleting the chosen records, with a checkbox to remove
 * the files as well.
 */
package app.filebrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.dialog.CustomDialog;

import com.android.huqixing.donggui.R;

import java.util.List;

final class DeleteClickListener implements View.OnClickListener
{
	final download_finish activity;
	
	DeleteClickListener(download_finish de)
	{
		activity = de;
	}
	
	@Override
	public final void onClick(View paramView)
	{
		// With an empty list and nothing chosen, both sizes are 0, so this branch is taken instead
		// of the toast below.
		if (activity.adapter.getSelectedKeys().size() == activity.adapter.getCount()){
			download_finish.showDeleteAllDialog(activity);

		} else {

			// This is the adapter's own selection list, not a copy, and it is passed on to
			// ConfirmDeleteListener and DeleteTask.
			final List selectedItems = activity.adapter.getSelectedKeys();
			int i = selectedItems.size();
			if (i == 0) {
				Toast.makeText(activity.getApplicationContext(), "没有选择数据", Toast.LENGTH_SHORT).show();
				return;
			}
			// Reset to 1, so only records are deleted unless the checkbox is ticked in this
			// dialog.
			activity.deleteMode = 1;
			LinearLayout localView = (LinearLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.diglogview_1, null);
			CheckBox localCheckBox = (CheckBox) localView.findViewById(R.id.diglog_checkBox1);
			localCheckBox.setText("  同时删除源文件");
			CustomDialog localCustomDialog = new CustomDialog(activity);
			localCustomDialog.setTitleText("已选择" + i + "记录");
			localCustomDialog.setContentView(localView);
			localCustomDialog.setPositiveButton("确定", new ConfirmDeleteListener(this, i, selectedItems));
			localCustomDialog.setNegativeButton("取消", new CancelDialogListener(this));
			localCustomDialog.createContent(15, 16);
			localCustomDialog.show();
			localCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		}
	}
}
