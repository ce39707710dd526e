package naveen.Tiger;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Holder class for crop sub-menu item
 */
public class CropOption {
	/**
	 * Fields are public and set directly; nothing checks them.
	 */
	public CharSequence	title;
	public Drawable		icon;
	public Intent		appIntent;
}
