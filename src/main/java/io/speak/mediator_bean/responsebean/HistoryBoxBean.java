/*
 * Maps a history page into nested records: the page holds question-and-answer pairs, and each pair
 * holds a question and an answer. Everything is read-only except the pair's two playback fields,
 * which callers change through setters while a clip loads and plays.
 */
package io.speak.mediator_bean.responsebean;

import java.util.List;

/**
 * A page of the question box history.
 */
public class HistoryBoxBean {
    private List<QnAsDTO> qnAs;

    /**
     * Returns the stored list itself, so changes a caller makes to its pairs show up here. It is
     * null if the page had no list.
     */
    public List<QnAsDTO> getQnAs() {
        return qnAs;
    }

    /**
     * A question with its answer. status and duration are local playback state: status 0 idle,
     * 1 loading, 2 playing, and duration the seconds left while playing.
     */
    public static class QnAsDTO {
        private QuestionDTO question;
        private AnswerDTO answer;
        /**
         * Defaults to 0, so every pair starts idle.
         */
        private int status;
        /**
         * Counted in seconds, while AnswerDTO.duration is in milliseconds, so converting means
         * dividing by 1000; for example, 5000 ms is 5 s.
         */
        private int duration;

        public QuestionDTO getQuestion() {
            return question;
        }

        public AnswerDTO getAnswer() {
            return answer;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * The question. status 1 means answered or being answered; otherwise reason 1 means it was
         * not answered and any other value that it timed out.
         */
        public static class QuestionDTO {
            private String content;
            private String timeStr;
            private int status;
            /**
             * For example, a status other than 1 with reason 2 or reason 0 reads as timed out,
             * since only reason 1 means not answered.
             */
            private int reason;

            public String getContent() {
                return content;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public int getStatus() {
                return status;
            }

            public int getReason() {
                return reason;
            }
        }

        /**
         * The voice answer. duration is in milliseconds.
         */
        public static class AnswerDTO {
            private String answerPath;
            private int duration;

            public String getAnswerPath() {
                return answerPath;
            }

            public int getDuration() {
                return duration;
            }
        }
    }
}
