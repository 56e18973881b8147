/*
 * Declares no methods of its own; its whole contract is what it inherits from BaseView.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.mvp.view.base.BaseView;

public interface EarningsListView extends BaseView {

}
