/*
 * Reply of the FAQ request: a list of question and answer pairs, each with a local open flag.
 */
package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of getFaq.
 */
public class GetFaqDataModel extends DataModel<List<GetFaqDataModel.Datum>> {

    /**
     * One question; checked keeps its row open.
     */
    public static class Datum {
        private String question;
        private String answer;
        /**
         * Starts false when not present in the reply, so each row starts closed until setChecked
         * is called.
         */
        private boolean checked;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
