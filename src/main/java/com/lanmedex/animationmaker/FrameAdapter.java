/*
 * Supplies the rows of a list view, one per float in the given array. Each row shows its value
 * followed by "s", in an item_gallery layout. A row gets the selected background when its position
 * equals EditActivity.currFrameRateSelection. The constructor also starts the shared ImageLoader
 * with default settings and builds display options that use a loader drawable and cache in memory
 * and on disc.
 */
package com.lanmedex.animationmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.photovideozone.animationmaker.videomaker.animator.R;

public class FrameAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	/**
	 * One float per row; getCount returns the array's length, so a null array would make it throw.
	 */
	private float ImageSrc[];
	private Context context;
	protected ImageLoader image_loader;
	DisplayImageOptions image_loader_options;

	public FrameAdapter(Context c, float[] fileArray) {

		try {
			context = c;
			ImageSrc = fileArray;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			image_loader = ImageLoader.getInstance();
			// init is called on the process-wide singleton, so every adapter instance reaches the
			// same loader.
			image_loader.init(ImageLoaderConfiguration.createDefault(c));
			image_loader_options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_loader)
					.showImageForEmptyUri(R.drawable.ic_loader)
					.showImageOnFail(R.drawable.ic_loader).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		} catch (Exception e) {
			e.toString();
		}

	}

	@Override
	public int getCount() {

		return ImageSrc.length;
	}

	public class ViewHolder {
		LinearLayout bg;
		TextView img;
	}

	@Override
	public Object getItem(int position) {
		return null;

	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		// A holder is built only for a newly inflated view; a recycled view already carries one in
		// its tag.
		if (convertView == null) {
			try {
				ViewHolder holder = new ViewHolder();
				vi = mInflater.inflate(R.layout.item_gallery, null);
				holder.bg = vi.findViewById(R.id.bg);
				holder.img = vi.findViewById(R.id.txt_framerate);
				vi.setTag(holder);
			} catch (Exception e) {
				e.toString();

				return null;
			}
		}

		ViewHolder holder = (ViewHolder) vi.getTag();

		// For example, 0.5f shows as "0.5s".
		holder.img.setText("" + ImageSrc[position] + "s");

		// The background is set on every bind, so a recycled row never keeps an old highlight.
		if (EditActivity.currFrameRateSelection == position) {
			holder.bg.setBackgroundResource(R.drawable.frame_select);
		} else {
			holder.bg.setBackgroundResource(R.drawable.frame_unselect);
		}

		return vi;
	}
}
