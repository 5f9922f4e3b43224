/*
 * Shows the privcy screen using the same LicenseView that lists licenses. The fragment_privcy
 * layout is inflated once and kept. After the view exists, the code finds the LicenseView and
 * loads the privcy XML resource into it. On start, the fragment reports itself to the host through
 * the back-button listener interface so the host can track the current fragment. If the host lacks
 * that interface, a toast is shown instead.
 */
package com.elvotia.bhagya;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elvotia.bhagya.License.LicenseView;
import com.elvotia.bhagya.Utils.Utils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class privcyFragment extends Fragment{



    /**
     * Root view cached on the first onCreateView call and returned unchanged afterwards.
     */
    View _rootView;

    /**
     * Called from onViewCreated, because getView() is only set once onCreateView has returned.
     */
    private void setReferenceBridge() {
        LicenseView licenseView;
        licenseView = getView().findViewById(R.id.lvLiceses);
        try {
            licenseView.setLicenses(R.xml.privcy);
        } catch (Resources.NotFoundException e) {
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setReferenceBridge();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_privcy, container, false);
        }
        return _rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        try {
            Utils.OnFragmentBackButtonPressedListener activity = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            activity.FragmentBackButtonPressed(this);
        } catch (ClassCastException e) {
            Toast.makeText(getActivity(),"OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }
}
