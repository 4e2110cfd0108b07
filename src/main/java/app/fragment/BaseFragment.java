package app.fragment;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments (the home screens' movie and series pages). */
public class BaseFragment extends Fragment {
}
