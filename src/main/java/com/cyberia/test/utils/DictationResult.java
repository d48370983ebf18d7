/*
 * Maps one piece of dictation output: ws lists the words, and each word's cw lists its candidates,
 * of which only w is mapped. Words.toString() returns the first candidate, so joining toString()
 * of every word rebuilds the spoken text.
 */
package com.cyberia.test.utils;

import java.util.List;

/**
 * 语音听写的一段结果(Gson 读取)，如
 * {"sn":1,"ls":true,"ws":[{"bg":0,"cw":[{"sc":0,"w":"word"}]}]}：ws 是词的列表，每个词取 cw 的第一个候选。
 */
public class DictationResult {

    public List<Words> ws;

    public List<Words> getWs() {
        return ws;
    }

    public void setWs(List<Words> ws) {
        this.ws = ws;
    }

    public static class Words {

        public List<Cw> cw;

        public List<Cw> getCw() {
            return cw;
        }

        public void setCw(List<Cw> cw) {
            this.cw = cw;
        }

        /**
         * 这个词本身(第一个候选)，没有候选时为 ""。
         */
        @Override
        public String toString() {
            // A null list, an empty list or a null first w all give "", so callers can join words
            // without null checks.
            return cw == null || cw.isEmpty() || cw.get(0).w == null ? "" : cw.get(0).w;
        }
    }

    public static class Cw {

        public String w;

        public String getW() {
            return w;
        }

        public void setW(String w) {
            this.w = w;
        }
    }
}
