/*
 * Contract for turning any object into a Bundle to pass along.
 */
package com.fendano.loverx.views;

import android.os.Bundle;

public interface BundleInterface {

    Bundle getBundle(Object object);
}
