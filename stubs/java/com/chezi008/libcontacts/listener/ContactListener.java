// Stand-in for chezi008 libcontacts' ContactListener: avatar loading and item tap callbacks of ContactView.
package com.chezi008.libcontacts.listener;

import android.widget.ImageView;

public interface ContactListener<T> {
    void loadAvatar(ImageView imageView, String avatar);

    void onItemClick(T t);
}
