/*
 * Fragment whose view is the inflated mon_fragment layout, given the container for layout
 * parameters but not attached to it.
 */
package fr.teldario.iu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fr.teldario.R;

public class MonFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return getLayoutInflater().inflate(R.layout.mon_fragment, container, false);
    }
}
