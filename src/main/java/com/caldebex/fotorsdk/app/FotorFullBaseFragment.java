/*
 * Empty abstract Fragment base; it adds no behaviour to Fragment.
 */
package com.caldebex.fotorsdk.app;

import androidx.fragment.app.Fragment;

public abstract class FotorFullBaseFragment extends Fragment {

}
