/*
 * A shared Fragment base for the shop and order pages. It declares no members.
 */
package com.dorronor.waimaibiz.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
