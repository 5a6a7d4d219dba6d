/*
 * Builds the body sent to save one question's answers. It holds one entry per answer with its
 * category, id and value list, plus a fixed language and the fullSave flag. For each linked
 * question that is hidden now, every answer gets an entry with an empty list, so the saved values
 * of hidden follow-ups are sent as blank. A null question gives an empty answer list.
 */
package com.dalvenor.dalvenor.services.model;

import java.util.ArrayList;
import java.util.Map;

public class HealthAssessmentPost {
    private ArrayList<Answer> answers = new ArrayList<>();
    private String language = "en_US";
    private Boolean fullSave;


    private class Answer {
        private String category;
        private String id;
        private ArrayList<String> answer;

        private Answer( String category, String id, ArrayList<String> answer) {
            this.category = category;
            this.id = id;
            this.answer = answer;
        }
    }

    public HealthAssessmentPost(HealthAssessment.Question question, Boolean fullSave ) {
        this.fullSave = fullSave;

        if (question != null) {
            for (HealthAssessment.Answer answer : question.getAnswers()) {
                // Stores the answer's own value list object, so later changes to that Answer show
                // up in this post until it is serialized.
                answers.add (new HealthAssessmentPost.Answer(question.getCategory(), answer.getId(), answer.getValue()));
            }

            if(question.getLinkedQuestions() != null ) {
                for (Map.Entry<String, HealthAssessment.Question> entry : question.getLinkedQuestions().entrySet()) {
                    if(entry.getValue().getHidden()) {
                        for (HealthAssessment.Answer answer : entry.getValue().getAnswers()) {
                            answers.add(new HealthAssessmentPost.Answer(entry.getValue().getCategory(), answer.getId(), new ArrayList<String>()));
                        }
                    }
                }
            }
        }
    }
}
