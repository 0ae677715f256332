package com.midaza.shortvideo.greathit;

import java.io.Serializable;

/** One song of the song list (assets/songs.json): guessed on the song pages, learned in practice. */
public class VideoBean implements Serializable {
    private int id;
    private String title;
    /** The lyrics shown in practice. */
    private String songValue;
    private String sourceUrl;
    /** The answer options, separated by commas or semicolons. */
    private String options;
    /** The right option's text. */
    private String answer;
    /** The option picked: 0 none, 1 the first, 2 the second. */
    private int isAnswer;
    private boolean isPlay;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSongValue() {
        return songValue;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public int getPickedOption() {
        return isAnswer;
    }

    public void setPickedOption(int pickedOption) {
        this.isAnswer = pickedOption;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
