/*
 * Looks up the compose-message screen's views in a source view tree, stores them in the
 * ComposeMessageFragment target's fields, and routes clicks and text edits to the target's handler
 * methods. The constructor does all binding at once on the UI thread, and unbind undoes it by
 * clearing the target's fields and detaching every listener it attached. Views that carry a
 * listener are also kept in this object's own fields, so unbind can reach them after the target's
 * fields are nulled. unbind may run once per binding; a second call throws IllegalStateException.
 */
package com.dalvenor.dalvenor.app.composemessage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class ComposeMessageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ComposeMessageFragment target;

  private View view7f0900d5;

  private View view7f0900d4;

  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener, because a
   * different instance would leave the original attached.
   */
  private TextWatcher view7f0900d4TextWatcher;

  private View view7f09032d;

  private TextWatcher view7f09032dTextWatcher;

  private View view7f090067;

  private View view7f0900cc;

  private View view7f0900ae;

  private View view7f0900aa;

  @UiThread
  public ComposeMessageFragment_ViewBinding(final ComposeMessageFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when no view with
    // this id exists in source, so a layout missing this view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.compose_message_iv, "field 'composeSentMessageButton' and method 'onSendMessageButtonClick'");
    // castView checks that the found view is an ImageView before the assignment; view7f0900d5 then
    // keeps the untyped reference for unbind.
    target.composeSentMessageButton = Utils.castView(view, R.id.compose_message_iv, "field 'composeSentMessageButton'", ImageView.class);
    view7f0900d5 = view;
    // DebouncingOnClickListener suppresses a click that arrives in quick succession after another,
    // so a fast double tap does not call onSendMessageButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.compose_edit_text_box, "field 'composeEditTextBox' and method 'onComposeEditTextChanged'");
    target.composeEditTextBox = Utils.castView(view, R.id.compose_edit_text_box, "field 'composeEditTextBox'", EditText.class);
    view7f0900d4 = view;
    // Only onTextChanged forwards anything, and it calls onComposeEditTextChanged with no
    // arguments, so the handler must read the text from composeEditTextBox itself; the before and
    // after callbacks are intentionally empty.
    view7f0900d4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onComposeEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900d4TextWatcher);
    // Same pattern as the message box, except that this watcher forwards the current text s to
    // onSubjectEditTextChange.
    view = Utils.findRequiredView(source, R.id.subject_compose_input_txt_box, "field 'subjectCompose' and method 'onSubjectEditTextChange'");
    target.subjectCompose = Utils.castView(view, R.id.subject_compose_input_txt_box, "field 'subjectCompose'", EditText.class);
    view7f09032d = view;
    view7f09032dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int p1, int p2, int p3) {
        target.onSubjectEditTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09032dTextWatcher);
    view = Utils.findRequiredView(source, R.id.attach_btn, "field 'attachFileBtn' and method 'onClickAttachmentBtn'");
    target.attachFileBtn = Utils.castView(view, R.id.attach_btn, "field 'attachFileBtn'", Button.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAttachmentBtn();
      }
    });
    // Fields bound with findRequiredViewAsType have no listener, so no view reference is kept for
    // them and unbind only nulls the target field.
    target.sendToEditTextField = Utils.findRequiredViewAsType(source, R.id.send_to_textview, "field 'sendToEditTextField'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_compose_message, "field 'closeComposeMessage' and method 'onClickCloseMessage'");
    target.closeComposeMessage = Utils.castView(view, R.id.close_compose_message, "field 'closeComposeMessage'", ImageView.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.category_message_text_view, "field 'categoryTextView' and method 'onCategoryTextViewClick'");
    target.categoryTextView = Utils.castView(view, R.id.category_message_text_view, "field 'categoryTextView'", TextView.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.category_arrow, "field 'categoryArrow' and method 'onArrowClick'");
    target.categoryArrow = Utils.castView(view, R.id.category_arrow, "field 'categoryArrow'", ImageView.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowClick();
      }
    });
    // Bound as a plain View with no type check, so any view class at this id is accepted.
    target.horizontalLine = Utils.findRequiredView(source, R.id.horizontal_divider_category, "field 'horizontalLine'");
    target.toEmailText = Utils.findRequiredViewAsType(source, R.id.to_email, "field 'toEmailText'", TextView.class);
    target.composeSendText = Utils.findRequiredViewAsType(source, R.id.send_btn_txt, "field 'composeSendText'", TextView.class);
    target.attachFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_files_recycler_view, "field 'attachFileRecyclerView'", RecyclerView.class);
    target.messageCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_information_recycler_view, "field 'messageCategoriesRecyclerView'", RecyclerView.class);
    target.categoriesVisibilityLayout = Utils.findRequiredViewAsType(source, R.id.subject_category_layout, "field 'categoriesVisibilityLayout'", LinearLayout.class);
    target.messageCategoryDropDownLayout = Utils.findRequiredViewAsType(source, R.id.message_category_layout, "field 'messageCategoryDropDownLayout'", LinearLayout.class);
    target.subjectll = Utils.findRequiredViewAsType(source, R.id.subject_ll, "field 'subjectll'", LinearLayout.class);
  }

  /**
   * Copies target to a local and clears this.target before any other work, so a second call fails
   * at the null check even if the clean-up below throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComposeMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.composeSentMessageButton = null;
    target.composeEditTextBox = null;
    target.subjectCompose = null;
    target.attachFileBtn = null;
    target.sendToEditTextField = null;
    target.closeComposeMessage = null;
    target.categoryTextView = null;
    target.categoryArrow = null;
    target.horizontalLine = null;
    target.toEmailText = null;
    target.composeSendText = null;
    target.attachFileRecyclerView = null;
    target.messageCategoriesRecyclerView = null;
    target.categoriesVisibilityLayout = null;
    target.messageCategoryDropDownLayout = null;
    target.subjectll = null;

    // Detaching listeners before dropping the references stops the views, which may outlive this
    // binding, from calling handlers on a fragment whose fields are already null.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    ((TextView) view7f0900d4).removeTextChangedListener(view7f0900d4TextWatcher);
    view7f0900d4TextWatcher = null;
    view7f0900d4 = null;
    ((TextView) view7f09032d).removeTextChangedListener(view7f09032dTextWatcher);
    view7f09032dTextWatcher = null;
    view7f09032d = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
  }
}
