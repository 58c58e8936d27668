/*
 * Edits the project description. The text field starts from the CNTN argument, and tapping done
 * passes the trimmed text to the host CreateProjectActivity and pops this fragment. The host must
 * be a CreateProjectActivity for the cast to hold.
 */
package com.brilalin.bizplay.collabo.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;

/** Writes the project's description (argument CNTN); "done" hands it to CreateProjectActivity. */
public class CreateProjectExplainFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_project_explain_fragment, container, false);
        EditText explain = view.findViewById(R.id.et_ProjectExplain);
        // With no arguments, or no CNTN key, the field starts empty.
        explain.setText(getArguments() == null ? "" : getArguments().getString("CNTN", ""));
        view.findViewById(R.id.tv_Done).setOnClickListener(v -> {
            ((CreateProjectActivity) requireActivity()).applyExplain(explain.getText().toString().trim());
            getParentFragmentManager().popBackStack();
        });
        return view;
    }
}
