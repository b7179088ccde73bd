// One live channel with its now/next EPG (times in Unix seconds, 0 when unknown).
package unnamed;

public class Channel {
    public int id;
    public String title;
    public String imageUrl;
    public long epgStart;
    public long epgEnd;
    public String epgTitle;
    public long nextEpgStart;
    public long nextEpgEnd;
    public String nextEpgTitle;
}
