// Stand-in for weigan's LoopView listener: told the index left in the centre of the wheel.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
