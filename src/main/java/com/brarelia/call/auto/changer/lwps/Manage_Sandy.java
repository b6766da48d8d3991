/*
 * Lists the device's images from MediaStore in a grid, lets the user check several and choose an
 * interval, then stores both through Global_Sharedpref and opens Third_Bitmap_Show. The image read
 * permission is asked for first: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE before that.
 * loadImages runs only once the permission is held, either straight from onCreate or from
 * onRequestPermissionsResult, and until then the grid has no adapter.
 */
package com.brarelia.call.auto.changer.lwps;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

public class Manage_Sandy extends File_Base_Selected_Bitamp {
	GridView gv_all_images;
	Spinner sp_seconds;
	ArrayList<String> imagePaths = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_sandy);
		gv_all_images = (GridView) findViewById(R.id.gv_all_images);
		sp_seconds = (Spinner) findViewById(R.id.sp_seconds);

		findViewById(R.id.btn_save).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});

		String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				? Manifest.permission.READ_MEDIA_IMAGES
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		// Below API 23 the permission is granted at install, so the images load at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] { permission }, 1);
		else
			loadImages();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
			loadImages();
	}

	private void loadImages() {
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext())
				imagePaths.add(cursor.getString(0));
			cursor.close();
		}
		gv_all_images.setAdapter(new Gridview_Adpter(this, imagePaths));
	}

	private void save() {
		HashSet<String> picked = new HashSet<String>();
		SparseBooleanArray checked = gv_all_images.getCheckedItemPositions();
		// The array can also hold unchecked positions with false values, so only true ones are
		// kept; the positions index imagePaths, the same list the adapter shows.
		for (int i = 0; i < checked.size(); i++)
			if (checked.valueAt(i))
				picked.add(imagePaths.get(checked.keyAt(i)));
		if (picked.isEmpty()) {
			Toast.makeText(this, R.string.pick_none, Toast.LENGTH_SHORT).show();
			return;
		}
		Global_Sharedpref.setimage(this, picked);
		Global_Sharedpref.setsize(this, picked.size());
		// Spinner entries are seconds as text and the wallpaper wants milliseconds, so "10" is
		// stored as 10000.
		Global_Sharedpref.setsecond(this,
				Integer.parseInt((String) sp_seconds.getSelectedItem()) * 1000);
		startActivity(new Intent(this, Third_Bitmap_Show.class));
	}
}
