/*
 * Models a health questionnaire and the user's place in it: questions carrying answers, grouped
 * into categories, plus a cursor (currentQuestionIndex) and a completed flag. After questions is
 * filled, initialize() must run first. It links each question's onclick targets, hides or shows
 * them from the controlling question's first answer, records where each category starts and ends,
 * and places the cursor. setNextQuestion and setPreviousQuestion then move over visible questions
 * only. getCompletionPercentage counts the visible questions that have been answered.
 */
package com.dalvenor.dalvenor.services.model;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthAssessment {
    public boolean completed;
    /**
     * A value of -1 means no question is current yet. getCurrentQuestion throws
     * IndexOutOfBoundsException until initialize or setCurrentQuestionIndex moves it into range.
     */
    private int currentQuestionIndex = -1;
    @Expose
    @SerializedName("dependencies")
    private List<Dependency> dependencies = null;

    /**
     * Must be non-null before initialize, getCompletionPercentage or the navigation methods run.
     * Every index held in this class points into this list.
     */
    public ArrayList<Question> questions;
    /**
     * Filled by initialize and never cleared. A second initialize finds its entries again by
     * description, keeps their starting indices and only updates their ending indices.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    public  ArrayList<Category> getCategories() { return categories; }

    /**
     * Counts only visible questions. A question counts as answered if any of its answers holds a
     * value, or if it has no answers at all and the cursor has already passed it. With no visible
     * questions, 0f/0f is NaN and the int cast yields 0. This method can set completed to true but
     * never sets it to false.
     */
    public int getCompletionPercentage() {
        int questionsTotal = 0;
        int questionsAnswered = 0;

        for (int i = 0; i < questions.size(); i++) {
            Question q = questions.get(i);

            if (!q.getHidden()) {
                questionsTotal++;

                // Questions without answers are only navigation steps. They count as done once
                // currentQuestionIndex is past them, since they can never hold a value.
                if ((!q.isAnswerable() && currentQuestionIndex > i) || q.hasAnswer()) {  //covers no-answer navigational questions as well
                    questionsAnswered++;
                }
            }
        }

        // The float result is truncated, not rounded. For example, 2 answered of 3 visible gives
        // 66.67, which becomes 66; 4 of 4 gives exactly 100.
        Integer percentage = (int) (((float) questionsAnswered / (float) questionsTotal) * 100);
        if (percentage == 100) {
            setCompleted(true);
        }
        return percentage;
    }
    public Question getCurrentQuestion() {
        return questions.get(currentQuestionIndex);
    }

    public int getCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    /**
     * Compares ids case-insensitively and scans the whole list without stopping, so if ids repeat
     * the last match wins. Returns null when nothing matches.
     */
    public Question getQuestionById(String id) {
        Question q = null;
        for (Question question : questions) {
            if (question.getId().equalsIgnoreCase(id)) {
                q = question;
            }
        }

        return q;
    }

    /**
     * Must run once questions is loaded and before any navigation. It makes one pass in list
     * order, and later questions see the hidden flags that earlier ones have already set.
     */
    public void initialize() {
        Question currentQuestion;

        currentQuestionIndex = -1;
        int lastKnownAnsweredIdx = -1;

        for (int idx = 0; idx < questions.size(); idx++) {
            currentQuestion = questions.get(idx);

            // HANDLE LINKED QUESTIONS
            setLinkedQuestions(currentQuestion);

            // getQuestionById searches the whole list, so links to later questions resolve too. A
            // linked question that comes later therefore has its hidden flag settled before its
            // own index is reached in this loop. The map stays null when no onclick id matched a
            // question.
            if (currentQuestion.getLinkedQuestions() != null) {
                setQuestionVisibility(currentQuestion);
            }

            //SET CATEGORY STARTING AND ENDING QUESTIONS
            Boolean queAdded = false;
            // Categories are matched by exact description. If a category appears again after
            // others, its range stretches over them. For example, categories A,A,B,A give A from 0
            // to 3 and B from 2 to 2.
            int categoryIndex = 0;
            for (Category q : categories) {
                if (q.getDescription().equals(currentQuestion.category)) {
                    queAdded = true;
                    break;
                }

                categoryIndex++;
            }

            if (!queAdded) {
                categories.add(new Category(currentQuestion.category, idx));
                categoryIndex = categories.size() - 1;
            }


            // Runs for every question, so after the loop the ending index is the last position
            // where the category appeared.
            categories.get(categoryIndex).setEndingQuestionIndex(idx);

            // SET BEGINNING OF INCOMPLETE SECTION
            if (currentQuestionIndex == -1 && !currentQuestion.getHidden() && currentQuestion.getAnswers().size() > 0 && currentQuestion.getAnswers().get(0).getField_validation().equalsIgnoreCase("notEmpty")) {
                // The enclosing test only considers visible questions whose first answer has
                // validation "notEmpty" (compared ignoring case). The first of these that is
                // unanswered becomes the start point and clears completed. Later questions cannot
                // replace it, because the index is no longer -1.
                if (!currentQuestion.hasAnswer()) {
                    currentQuestionIndex = idx;
                    setCompleted(false);
                }
            }

            // Counts hidden questions too, since it only checks for a stored value.
            if (currentQuestion.hasAnswer()) {
                lastKnownAnsweredIdx = idx;
            }

        }

        // If nothing is answered, the cursor starts at 0 even when question 0 is hidden. If a
        // required unanswered question was found, the cursor stays on it. Otherwise the cursor
        // resumes after the last answer. For example, with answers up to index 2 it goes to 3 if 3
        // is visible, or stays at 2 if no visible question follows.
        if (lastKnownAnsweredIdx == -1) {
            currentQuestionIndex = 0;
        } else if (currentQuestionIndex == -1) {
            currentQuestionIndex = lastKnownAnsweredIdx;
            setNextQuestion();
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Checks index 0 only, not the first visible question.
     */
    public boolean onFirstQuestion() {
        return (currentQuestionIndex == 0);
    }

    public boolean onLastQuestion() {
        return false;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCurrentQuestionIndex(int currentQuestionIndex) {
        this.currentQuestionIndex = currentQuestionIndex;
    }

    public void setDependencies(List<Dependency> dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Builds the links only when the question has an onclick and has no links yet, so repeated
     * calls do nothing. Ids with no matching question are dropped. Each link is keyed by the id
     * exactly as written in the onclick.
     */
    public void setLinkedQuestions( Question question ) {
        if (question.getOnclick() != null && question.getLinkedQuestions() == null) {
            String onClickIds[] = question.getOnClickIds();
            for( int i = 0; i < onClickIds.length; i++ ){
                Question linkedQuestion = getQuestionById( onClickIds[i]);
                if (linkedQuestion != null ) {
                    question.setLinkedQuestions( onClickIds[i], linkedQuestion );
                }
            }
        }
    }

    /**
     * Moves to the first visible question after the current one and returns false. If the scan
     * reaches the end without finding one, the index is left unchanged and the method returns
     * true. For example, with 5 questions, the current one at 3 and question 4 hidden, it returns
     * true and stays at 3.
     */
    public boolean setNextQuestion() {
        boolean questionAdvanced = false;

        for (int idx = currentQuestionIndex + 1; idx <= questions.size(); idx++) {
            if (idx == questions.size()) {
                questionAdvanced = true;
            } else if (!questions.get(idx).getHidden()) {
                currentQuestionIndex = idx;
                break;
            }
        }

        return questionAdvanced;
    }

    /**
     * Steps back to the nearest earlier visible question. Callers must make sure one exists:
     * otherwise the index drops below zero and questions.get throws.
     */
    public void setPreviousQuestion() {
            do {
                currentQuestionIndex--;
            }
            while( questions.get(currentQuestionIndex).getHidden()  && currentQuestionIndex < questions.size() );

    }

    /**
     * First hides every linked question. It then shows a link only when its code appears in the
     * first answer's value list, pairing ids[i] with codes[i] by position. For example, id "q7|q8"
     * with code "Y|N" and value ["Y"] shows q7 and leaves q8 hidden. The code list must be at
     * least as long as the id list.
     */
    public void setQuestionVisibility( Question question ) {
        for (Map.Entry<String, Question> questionEntry : question.getLinkedQuestions().entrySet()) {
            questionEntry.getValue().setHidden(true);
        }

        String linkedQuestionIds[] = question.getOnClickIds();
        String linkedQuestionCodes[] = question.getOnClickCodes();

        for( int i = 0; i < linkedQuestionIds.length; i++ ){
            if(question.getLinkedQuestions().containsKey(linkedQuestionIds[i]) && question.getAnswers().get(0).value.contains(linkedQuestionCodes[i])) {
                question.getLinkedQuestions().get(linkedQuestionIds[i]).setHidden(false);
            }
        }
    }


    // ******************** INNER CLASSES ***********************

    public class Answer {
        private String field_type;
        private String field_validation;
        private String id;
        private String max_length;
        private String max_range;
        private String min_range;
        private String description;
        private ArrayList<Option> options;
        /**
         * Holds the selected option codes or the entered text. It must be non-null for setValue,
         * hasAnswer and isValid.
         */
        private ArrayList<String> value;

        /**
         * Description, field type, max_length and the ranges replace null with a default and store
         * it back in the field. Html.fromHtml turns the markup into styled text.
         */
        public Spanned getDescription() {
            if (description == null) description = "";
            return Html.fromHtml(description);
        }

        public String getField_type() {
            if (field_type == null) field_type = "";
            return field_type;
        }

        public String getField_validation() {
            return field_validation == null ? "" : field_validation;
        }

        public String getId() {
            return id;
        }

        /**
         * A null value counts as 0. Text that is not a number makes Integer.parseInt throw
         * NumberFormatException.
         */
        public int getMax_length() {
            if (max_length == null) max_length = "0";
            return Integer.parseInt(max_length);
        }

        public String getMax_range() {
            if (max_range == null) max_range = "";
            return max_range;
        }

        public String getMin_range() {
            if (min_range == null) min_range = "";
            return min_range;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public ArrayList<String> getValue() {
            return value;
        }

        /**
         * Checks only the first value. Range bounds are inclusive and are ignored when empty.
         * isInt and isFloat pass on an empty value, notEmpty fails on one, and any other rule
         * passes. For example, isInt with bounds "1" and "10": "12" fails, "abc" fails, "10"
         * passes. A bound that is not a number is also caught and gives false.
         */
        public Boolean isValid() {
            Boolean valid = true;

            switch (getField_validation()) {
                case "isInt":
                    if (getValue().size() > 0) {
                        try {
                            int value = Integer.parseInt(getValue().get(0));
                            if (getMin_range().length() > 0 && value < Integer.parseInt(getMin_range())) valid = false;
                            if (getMax_range().length() > 0 && value > Integer.parseInt(getMax_range())) valid = false;
                        } catch (NumberFormatException e) {
                            valid = false;
                        }
                    }
                    break;

                case "isFloat":
                    if (getValue().size() > 0) {
                        try {
                            float value = Float.parseFloat(getValue().get(0));
                            if (getMin_range().length() > 0 && value < Float.parseFloat(getMin_range())) valid = false;
                            if (getMax_range().length() > 0 && value > Float.parseFloat(getMax_range())) valid = false;
                        } catch (NumberFormatException e) {
                            valid = false;
                        }
                    }
                    break;

                case "notEmpty":
                    if (getValue().size() == 0) valid = false;
                    break;
            }

            return valid;
        }

        /**
         * Switches on the raw field_type, so it must be non-null here, since a switch on a null
         * String throws. select and radio keep a single value. multiselect adds or removes one
         * occurrence, so repeated adds leave duplicates. Any other type is ignored.
         */
        public void setValue(String value, Boolean wasSelected) {

            switch (field_type) {
                case "select":
                case "radio":
                    this.value.clear();
                    this.value.add(value);
                    break;

                case "multiselect":
                    if (wasSelected) {
                        this.value.add(value);
                    } else {
                        this.value.remove(value);
                    }
                    break;
            }
        }

        /**
         * An empty string clears the answer, so hasAnswer turns false for this answer.
         */
        public void setValue(String value) {
            this.value.clear();
            if (value.length() > 0) {
                this.value.add(value);
            }
        }
    }

    /**
     * Holds the first and last question positions seen for one category description. The range can
     * include questions that belong to other categories.
     */
    public class Category {
        private String description;
        private int startingQuestionIndex;
        private int endingQuestionIndex;
        private Boolean completed;

        public Category(String description, int index) {
            this.description = description;
            this.startingQuestionIndex = index;
        }

        public String getDescription() {
            return this.description;
        }

        public int getEndingQuestionIndex() {
            return this.endingQuestionIndex;
        }

        public int getStartingQuestionIndex() {
            return this.startingQuestionIndex;
        }

        public void setEndingQuestionIndex(int index) {
            this.endingQuestionIndex = index;
        }

        public void setStartingQuestionIndex(int index) {
            this.startingQuestionIndex = index;
        }
    }

    /**
     * id and code are parallel "|"-separated lists: the i-th code reveals the i-th linked
     * question.
     */
    public class Onclick {
        private String code;
        private String id;

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * code is the string stored in Answer.value when this option is chosen.
     */
    public class Option {
        private String description;
        private String code;

        public String getCode() {
            return code;
        }

        public Spanned getDescription() {
            return Html.fromHtml(description);
        }
    }

    public class Question {
        private ArrayList<Answer> answers;
        private String description;
        private String id;
        private Onclick onclick;
        private String category;
        private String read_more;
        private String title;
        /**
         * Null is read as visible by getHidden, which also stores false back into the field.
         */
        private Boolean hidden;
        /**
         * Stays null until setLinkedQuestions adds a first entry. It is keyed by the onclick id
         * text.
         */
        private HashMap<String, Question> linkedQuestions;

        private HashMap<String, String> getLinkQuestionValues() {

            this.onclick.id.split("\\|");
            this.onclick.code.split("\\|");

            return null;
        }

        public ArrayList<Answer> getAnswers() {
            return answers;
        }

        public String getCategory() {
            return category;
        }

        public Spanned getDescription() {
            if (description == null) description = "";
            return Html.fromHtml(description);
        }

        public Boolean getHidden() {
            if (hidden == null) hidden = false;
            return hidden;
        }

        public String getId() {
            return id;
        }

        public HashMap<String, Question> getLinkedQuestions() {
            return linkedQuestions;
        }

        /**
         * Returns null when there is no onclick. The pipe is escaped because String.split takes a
         * regex, so "a|b" gives ["a","b"].
         */
        public String[] getOnClickCodes() {
            return getOnclick() != null ? onclick.getCode().split("\\|") : null;
        }

        public String[] getOnClickIds() {
            return getOnclick() != null ? onclick.getId().split("\\|") : null;
        }

        public Onclick getOnclick() {
            return onclick;
        }

        public Spanned getRead_more() {
            if (read_more == null) read_more = "";
            return Html.fromHtml(read_more);
        }

        public String getTitle() {
            return title;
        }

        /**
         * True if any answer holds at least one value. A question with no answers is never
         * answered here.
         */
        public Boolean hasAnswer() {
            Boolean answered = false;

            for (Answer a : getAnswers()) {
                if (a.value.size() > 0) {
                    answered = true;
                    break;
                }
            }

            return answered;
        }

        /**
         * Stops at the first invalid answer. A question with no answers counts as valid.
         */
        public Boolean isAnswerValid() {

            Boolean valid = true;

            for (Answer a : getAnswers()) {
                if (!a.isValid()) {
                    valid = false;
                    break;
                }
            }

            return valid;
        }

        public Boolean isAnswerable() {
            return (getAnswers().size() > 0);
        }

        public void setHidden( Boolean hidden ) {
            this.hidden = hidden;
        }

        /**
         * Creates the map on first use. Reusing a key replaces the earlier question.
         */
        public void setLinkedQuestions( String key, Question question ) {
            if (linkedQuestions == null) {
                linkedQuestions = new HashMap<>();
            }

            linkedQuestions.put( key, question );
        }
    }
}
