/*
 * Static hymn data held in two parallel arrays: titles[i] names the hymn whose words are
 * lyrics[i], so the list screen and the lyrics screen can share one index. Each lyric is a single
 * string whose lines are joined by a backtick, and splitting on it gives the lines in order.
 * Nothing here looks up or validates entries, so any edit must keep both arrays the same length
 * and order.
 */
package com.jalsano.siyonkegeet.songs;

/**
 * The hymn book: titles and lyrics hold a hymn's title and its words at the same index,
 * one line after another, split by a backtick. The texts are in the public domain.
 */
public class HymnBook {

    /**
     * Order matters: the index a list row passes on is used to pick the lyric at the same index.
     * For example, index 2 is Rock of Ages.
     */
    public static final String[] titles = {
            "Amazing Grace",
            "Abide With Me",
            "Rock of Ages",
            "Holy, Holy, Holy",
            "O God, Our Help in Ages Past",
            "Joy to the World",
            "When I Survey the Wondrous Cross",
            "Just As I Am",
            "Jesus, Lover of My Soul",
            "Nearer, My God, to Thee",
            "Blessed Assurance",
            "What a Friend We Have in Jesus"
    };

    /**
     * The literals are joined with + so that each entry stays one string, and every backtick
     * starts a new line. For example, entry 2 splits into six lines beginning with "Rock of Ages,
     * cleft for me,", which HymnBookTest expects as six rows.
     */
    public static final String[] lyrics = {
            "Amazing grace! how sweet the sound,`That saved a wretch like me!"
                    + "`I once was lost, but now am found,`Was blind, but now I see.",
            "Abide with me; fast falls the eventide;`The darkness deepens; Lord, with me abide;"
                    + "`When other helpers fail and comforts flee,`Help of the helpless, O abide with me.",
            "Rock of Ages, cleft for me,`Let me hide myself in Thee;"
                    + "`Let the water and the blood,`From Thy wounded side which flowed,"
                    + "`Be of sin the double cure,`Save from wrath and make me pure.",
            "Holy, holy, holy! Lord God Almighty!`Early in the morning our song shall rise to Thee;"
                    + "`Holy, holy, holy, merciful and mighty!`God in three Persons, blessed Trinity!",
            "O God, our help in ages past,`Our hope for years to come,"
                    + "`Our shelter from the stormy blast,`And our eternal home.",
            "Joy to the world, the Lord is come!`Let earth receive her King;"
                    + "`Let every heart prepare Him room,`And heaven and nature sing.",
            "When I survey the wondrous cross`On which the Prince of glory died,"
                    + "`My richest gain I count but loss,`And pour contempt on all my pride.",
            "Just as I am, without one plea,`But that Thy blood was shed for me,"
                    + "`And that Thou bid'st me come to Thee,`O Lamb of God, I come, I come.",
            "Jesus, lover of my soul,`Let me to Thy bosom fly,"
                    + "`While the nearer waters roll,`While the tempest still is high.",
            "Nearer, my God, to Thee,`Nearer to Thee!"
                    + "`E'en though it be a cross`That raiseth me,",
            "Blessed assurance, Jesus is mine!`O what a foretaste of glory divine!"
                    + "`Heir of salvation, purchase of God,`Born of His Spirit, washed in His blood.",
            "What a friend we have in Jesus,`All our sins and griefs to bear!"
                    + "`What a privilege to carry`Everything to God in prayer!"
    };
}
