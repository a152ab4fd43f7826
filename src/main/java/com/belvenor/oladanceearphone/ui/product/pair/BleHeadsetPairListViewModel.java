/*
 * Declares a ViewModel with no state or behaviour of its own.
 */
package com.belvenor.oladanceearphone.ui.product.pair;

import androidx.lifecycle.ViewModel;

public class BleHeadsetPairListViewModel extends ViewModel {
}
