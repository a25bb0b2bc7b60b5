/*
 * Holds nine strings under the same keys as Streamlabel and is reached through
 * StreamInfo.getStreams. No key is chosen or ordered here, so picking one entry, or falling back
 * when one is null, is left to the caller.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class Video_Streams {

    /**
     * The underscore prefix makes numeric keys legal Java names; _auto and _lite are ordinary
     * entries with no special handling.
     */
    private String _auto;
    private String _144;
    private String _108;
    private String _180;
    private String _360;
    private String _lite;
    private String _90;
    private String _480;
    private String _720;
    /**
     * Each getter returns its stored string, or null if it was never set.
     */
    public String get_108() {
        return _108;
    }

    public String get_144() {
        return _144;
    }

    public String get_180() {
        return _180;
    }

    public String get_360() {
        return _360;
    }

    public String get_480() {
        return _480;
    }

    public String get_720() {
        return _720;
    }

    public String get_90() {
        return _90;
    }

    public String get_auto() {
        return _auto;
    }

    public String get_lite() {
        return _lite;
    }

    public void set_108(String _108) {
        this._108 = _108;
    }

    public void set_144(String _144) {
        this._144 = _144;
    }

    public void set_180(String _180) {
        this._180 = _180;
    }

    public void set_360(String _360) {
        this._360 = _360;
    }

    public void set_480(String _480) {
        this._480 = _480;
    }

    public void set_720(String _720) {
        this._720 = _720;
    }

    public void set_90(String _90) {
        this._90 = _90;
    }

    public void set_auto(String _auto) {
        this._auto = _auto;
    }

    public void set_lite(String _lite) {
        this._lite = _lite;
    }
}
