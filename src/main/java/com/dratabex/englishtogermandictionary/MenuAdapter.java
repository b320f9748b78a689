/*
 * Supplies the navigation drawer rows. The label at each position comes from the caller's array,
 * and the icon at the same position comes from a fixed table of eight drawables. Rows are
 * recycled: each inflated view keeps a holder in its tag so its children are looked up only once.
 */
package com.dratabex.englishtogermandictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuAdapter extends BaseAdapter {

	Context context;
	String[] labels;
	LayoutInflater inflater;
	/**
	 * Label i is paired with icon i. If the label array is longer than eight, iconIds[position]
	 * throws for the extra rows; getView's catch prints the error, and the row keeps its new label
	 * with whatever icon the recycled view last had.
	 */
	int[] iconIds = {R.drawable.home,R.drawable.translate,R.drawable.test,R.drawable.favourite
            ,R.drawable.history,R.drawable.rate,R.drawable.moreapp,R.drawable.abouticn};

	public MenuAdapter(Context context,String[] menuItems) {
		this.context = context;
		this.labels = menuItems;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return labels.length;
	}

	@Override
	public Object getItem(int position) {


		// Both the item and its id are just the position, so callers pick a menu entry by index.
		return position;
	}

	@Override
	public long getItemId(int position) {


		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("In View");

		try {

			MenuViewHolder viewHolder;

			// A row is inflated only when the list offers no recycled view. Otherwise the holder
			// saved in the view's tag is reused.
			if(convertView == null) {

				viewHolder = new MenuViewHolder();
				// With a null root, the layout_ attributes on the XML's root element are not
				// applied, so the list view gives the row default layout params.
				convertView = inflater.inflate(R.layout.menu_drawer, null, false);

				viewHolder.label  = (TextView)convertView.findViewById(R.id.txtMenu);
				viewHolder.icon  = (ImageView)convertView.findViewById(R.id.imgMenu);
				convertView.setTag(viewHolder);
			}else { viewHolder = (MenuViewHolder)convertView.getTag(); }

			viewHolder.label.setText(labels[position]);
			viewHolder.icon.setImageResource(iconIds[position]);
		}catch(Exception exp) {

			System.out.println("Errors in View (Item List Adapter):- " + exp);
		}

		return convertView;
	}

	public static class MenuViewHolder {

		private TextView label;
		private ImageView icon;
	}

}
