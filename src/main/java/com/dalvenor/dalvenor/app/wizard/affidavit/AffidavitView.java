/*
 * Shows a server-defined affidavit wizard in a dialog, checks the user's answers and posts them.
 * The caller sets dependencies and the listeners before the view is created. The presenter loads
 * the wizard for the first dependency. onSuccessResponse flattens that wizard into one sorted
 * fields list, and WizardAdapter renders it. On save, onSaveClick reads the same list, validates
 * it and posts one value per field id. onSuccessPostForm then loads the next dependency the server
 * returns, or reports the result to the listener and closes.
 */
package com.dalvenor.dalvenor.app.wizard.affidavit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.wizard.wizardadapter.WizardAdapter;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.ActionListener;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.DocumentUpdateListener;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.WizardListener;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.Wizard;
import com.dalvenor.dalvenor.services.model.WizardFields;
import com.dalvenor.dalvenor.services.model.WizardGroup;
import com.dalvenor.dalvenor.services.model.WizardPage;
import com.dalvenor.dalvenor.services.model.WizardResponseBody;
import com.dalvenor.dalvenor.services.model.WizardSection;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AffidavitView extends DialogFragment implements AffidavitContract.View,ActionListener{

    @BindView(R.id.wizard_recycler_view)
    RecyclerView wizardRecyclerView;

    WizardAdapter wizardAdapter;
    /**
     * Flattened, order-sorted rows backing the adapter; cleared and rebuilt on every wizard
     * response and read back on save.
     */
    List<WizardFields> fields = new ArrayList<>();

    AffidavitContract.Presenter presenter;

    /**
     * When non-null, the dialog belongs to the document center: cancelling skips the failure
     * callback, and a successful post updates the document instead of loading further wizards.
     */
    public DocumentUpdateListener isDocumentCenter;

    /**
     * Only the first entry is used, both to load the wizard and to post its answers.
     */
    public List<Dependency> dependencies;
    private String current = "";
    /**
     * Template whose tail pads short date input to eight characters in validateDate.
     */
    private String mmddyyyy = "MMDDYYYY";
    /**
     * One calendar reused across validations; each check overwrites its month and year.
     */
    private Calendar cal = Calendar.getInstance();
    private ProgressDialog pDialog;
    /**
     * Receives the final success or failure result; it must be set before any path that calls it.
     */
    public WizardListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wizard_main,container,false);
        ButterKnife.bind(this,view);
        presenter = new AffidavitPresenter(this);

        // Loading starts only when the caller supplied dependencies; otherwise the dialog stays
        // empty.
        if(dependencies!=null)
        {
            presenter.getAffidavitValuesFromServer(getActivity(),dependencies.get(0));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resized here rather than in onCreateView because the dialog window is available once the
        // fragment resumes.
        setWizardDialogLayoutSize();
    }

    @Override
    public void onCancelClick() {
        // Only a standalone wizard reports failure on cancel; the document-center flow just
        // closes.
        if (isDocumentCenter == null) {
            listener.onFailureWizard();
        }
        dismiss();
    }

    @Override
    public void notifyAdapter(final int currentPosition) {
        // Deferring to the view's queue avoids changing the adapter while RecyclerView is
        // computing a layout or scrolling, which it rejects.
        wizardRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                wizardRecyclerView.getAdapter().notifyItemChanged(currentPosition);
            }
        });

    }

    @Override
    public void onSaveClick() {
        HomeActivity homeActivity = (HomeActivity)getActivity();

        if(dependencies != null && dependencies.size() > 0) {
            Dependency dependency = dependencies.get(0);
            // The activity's submit flag is raised only for the covid_affidavit wizard; any other
            // wizard id leaves it untouched.
            if (!dependency.getWizardId().equalsIgnoreCase("covid_affidavit")) {
                dependency = null;
            }
            if (dependency != null){
                homeActivity.isDocumentSubmit = true;

            }
        }

        HashMap<String, String> valuMap = new HashMap<>();
        List<String> buttonId = new ArrayList<>();
        List<String> optionalId = new ArrayList<>();
        // Counts answers still expected: one per radio or checkbox id, one per text-like field,
        // minus one per optional id left unanswered. Submission needs exactly that many filled
        // values.
        int signupCount = 0;
        for (int i = 0; i < fields.size(); i++) {
            WizardFields field = fields.get(i);
            if (field.getType() != null && !field.getType().isEmpty()) {
                if (field.getType().equalsIgnoreCase("radio") || field.getType().equalsIgnoreCase("checkbox")) {
                    if (!buttonId.contains(field.getId())) {
                        buttonId.add(field.getId());
                        signupCount = signupCount + 1;
                    }
                    // A checkbox without options posts its own value; the checked options of one
                    // checkbox group are joined with commas.
                    if (field.isChecked()) {
                        String checkedValue = field.getModifiedRadioButton() != null ? field.getModifiedRadioButton().getValue() + "" : field.getValue();
                        valuMap.put(field.getId(), valuMap.containsKey(field.getId()) ? valuMap.get(field.getId()) + "," + checkedValue : checkedValue);
                    }
                }
                // An error already marked on any field stops the save at that row and redraws it,
                // so nothing is posted.
                if(field.isError()) {
                    wizardAdapter.notifyItemChanged(i);
                    return;
                }
                else if(field.getType().equalsIgnoreCase("date")){
                    // A rejected date shows the adapter's error text and marks the field, so a
                    // later save stops at the check above.
                    boolean isValid = validateDate(field.getPostValue());
                    if(!isValid) {
                        wizardAdapter.getTextView().setVisibility(View.VISIBLE);
                        field.setError(true);
                        wizardAdapter.notifyItemChanged(i);
                        return;
                    }
                }
                if (field.getType().equalsIgnoreCase("text") || field.getType().equalsIgnoreCase("date")
                        || field.getType().equalsIgnoreCase("phone") || field.getType().equalsIgnoreCase("integer"))
                {
                    signupCount = signupCount + 1;
                    if (field.getPostValue() != null && !field.getPostValue().isEmpty()) {
                        valuMap.put(field.getId(), field.getPostValue());
                    }
                }
                // An optional field or group is noted once, whatever its number of option rows.
                if (field.getRequired() != null && field.getRequired().equalsIgnoreCase("N") && !optionalId.contains(field.getId())) {
                    optionalId.add(field.getId());
                }
            }
        }
        for (String id : optionalId) {
            if (!valuMap.containsKey(id)) {
                signupCount = signupCount - 1;
            }
        }
        // Example: two filled text fields, one answered radio and one unanswered optional checkbox
        // give 2 + 1 + 1 − 1 = 3 expected answers, and valuMap holds 3 entries, so the form is
        // posted.
        if (valuMap.size() > 0 && signupCount == valuMap.size()) {
            presenter.postValueFromAffidavitToServer(getActivity(),dependencies.get(0),valuMap);
        } else {
            Toast.makeText(getActivity(), "Enter details in the form", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccessPostForm(WizardResponseBody wizardResponseBody) {
        HomeActivity homeActivity = (HomeActivity)getActivity();
        // The activity can be null if the fragment is detached, so both activity updates are
        // guarded.
        if(homeActivity!=null) {

            if (dependencies != null && dependencies.size() > 0) {
                homeActivity.setMessageCenterClicked(false);
                // Document-center flow: refresh that document's entry, tell the caller, and stop
                // without reading further dependencies.
                if (isDocumentCenter != null) {
                    homeActivity.updateDocumentCenterList(dependencies.get(0));
                    isDocumentCenter.onUpdateDocument(dependencies.get(0));
                    dismiss();
                    return;
                }
            }
        }

        List<Dependency> dependencies = wizardResponseBody.getDependencies();

        if (homeActivity != null) {
            homeActivity.setDependencies(dependencies);
            homeActivity.setDocumentCenterDependencyList(null);
        }

        // The server may chain another wizard; it is loaded into this same dialog, and the
        // listener hears success only when none remains.
        if (dependencies != null && dependencies.size() > 0) {
            this.dependencies = dependencies;
            presenter.getAffidavitValuesFromServer(getActivity(),dependencies.get(0));
        } else {
            listener.onSuccessWizard(wizardResponseBody.getHa());
            dismiss();
        }
    }

    @Override
    public void onSuccessResponse(Wizard wizard) {
        HashMap<String, String> valueMap = new HashMap<>();
        fields.clear();
        int order = 0;
        List<WizardFields> wizardFieldList = new ArrayList<>();
        // Only the first page is shown; every section of it is merged into the one list.
        for (int i = 0; i < wizard.getPages().get(0).getSections().size(); i++) {
            wizardFieldList.clear();
            String sectionTitle = wizard.getPages().get(0).getSections().get(i).getTitle();
            if(sectionTitle != null && !sectionTitle.isEmpty()){
                // The section title is carried as a subtitle on the first field of its first group
                // so the adapter can render a heading.
                wizard.getPages().get(0).getSections().get(i).getGroups().get(0).getFields().get(0).setSubTitle(sectionTitle);
            }
            for (int j = 0; j < wizard.getPages().get(0).getSections().get(i).getGroups().size(); j++) {
                wizardFieldList.addAll(wizard.getPages().get(0).getSections().get(i).getGroups().get(j).getFields());

            }

            int numOfFieldData=wizardFieldList.size();

            for(int k = 0; k<numOfFieldData; k++){

                WizardFields field = wizardFieldList.get(k);

                // Hidden fields are removed in place; k and the count step back so the element
                // that moved into slot k is checked next.
                if (!field.getVisible()){
                    wizardFieldList.remove(k);
                    --numOfFieldData;
                    --k;
                    continue;
                }

                field.setFieldOrderPosition(order);

                // A field with buttons becomes one copy per button: the copy for index 0 replaces
                // it in place, and the other copies are appended after numOfFieldData, so the loop
                // never revisits them.
                if (field.getButtons()!=null && field.getButtons().size()>0){

                    wizardFieldList.set(k,WizardFields.copy(field,0));

                    for(int bIndex=1;bIndex<field.getButtons().size();bIndex++){   // loop for adding buttons

                        wizardFieldList.add(WizardFields.copy(field,bIndex));
                    }

                    // Only button fields advance the order, so plain fields share the position of
                    // the next button field.
                    order++;
                }

            }

            // Copies of the references are appended, so clearing wizardFieldList for the next
            // section leaves fields intact.
            fields.addAll(wizardFieldList);
        }

        //Creating dummy wizard
        WizardFields dummy = new WizardFields();
        // order + 1 is above every assigned position, so this empty row always sorts last.
        dummy.setFieldOrderPosition(order+1);
        fields.add(dummy);

        //Sorting fields order wise
        Collections.sort(fields, new Comparator<WizardFields>() {
            @Override
            public int compare(WizardFields o1, WizardFields o2) {
                return Integer.valueOf(o1.getFieldOrderPosition()).compareTo(o2.getFieldOrderPosition());
            }
        });

        setData(fields, wizard.getPages().get(0).getTitle());
    }

    @Override
    public void showErrorMessage() {
        listener.onFailureWizard();
    }

    public void setData(List<WizardFields> wizardRespPage, String title) {
        // A new adapter is built on each load, so a chained wizard replaces the previous rows and
        // title.
        wizardAdapter = new WizardAdapter(wizardRespPage, this,title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        wizardRecyclerView.setLayoutManager(layoutManager);
        wizardRecyclerView.setAdapter(wizardAdapter);
    }

    public void setWizardDialogLayoutSize()
    {
        DisplayMetrics displayMetrics =new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Example: a 1080×1920 display gives a 1030×1870 dialog, 50 pixels smaller in each
        // dimension.
        getDialog().getWindow().setLayout(displayWidth-50, displayHeight-50);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.wizard_dialog_background));
    }

    @Override
    public void showLoading()
    {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.loading_text));
        // Not cancelable, so the user cannot dismiss it while a request is running.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void hideLoading()
    {
        // Nulling the dialog makes repeated hide calls do nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean validateDate(String editTextValue) {
            if(editTextValue!=null)
            {
                // Strips every non-digit, dots included, so "02/30/2024" becomes "02302024".
                String userInput = editTextValue.replaceAll("[^\\d.]|\\.", "");
                editTextValue = editTextValue.replaceAll("[^\\d.]|\\.", "");

                int sel = editTextValue.length();
                for (int i = 2; i <= sel && i < 6; i += 2) {

                }
                if (userInput.equals(editTextValue)) {
                }
                int mon;
                int day;
                int year;
                // Short input is padded from the template, e.g. "0215" becomes "0215YYYY", so the
                // substrings below always have eight characters.
                if (userInput.length() < 8) {
                    userInput = userInput + mmddyyyy.substring(userInput.length());
                } else {
                    // Digits are read as MM DD YYYY; with "02302024" February 2024 has 29 days, so
                    // day is clamped from 30 to 29.
                    mon = Integer.parseInt(userInput.substring(0, 2));
                    day = Integer.parseInt(userInput.substring(2, 4));
                    year = Integer.parseInt(userInput.substring(4, 8));

                    cal.set(Calendar.MONTH, mon - 1);
                    cal.set(Calendar.YEAR, year);
                    // year is set before reading the month's maximum so leap years are handled

                    day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                }
                editTextValue = String.format("%s/%s/%s", userInput.substring(0, 2), userInput.substring(2, 4), userInput.substring(4, 8));
            }
            return true;
    }
}
