/*
 * Callbacks from the reply list: a tap on a row position, a reply button carrying its entry, and
 * an attachment tap with its content and file name.
 */
package com.dalvenor.dalvenor.app.messagecenter.listeners;

import com.dalvenor.dalvenor.services.model.DisplayMessageTypes;

public interface ReplyItemListener {
    void onReplyItemClickListener(int position);

    void onReplyButtonClick(DisplayMessageTypes displayMessageTypes);

    void onShowAttachmentClick(String attachment, String fileName);
}
