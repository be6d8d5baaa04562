/*
 * Builds a keyed table of display strings for the language tagged "EN". The constructor fills the
 * inherited Hashtable through store, and lookup reads entries back by key. Every value is a String
 * literal, and all but the LangID value are written as Unicode escapes, which the Java compiler
 * turns into the stored characters, so the table holds those characters and not the backslash
 * text. This class adds nothing after construction. Because the table is a Hashtable, its reads
 * and writes are synchronized and null keys or values are rejected.
 */
package com.drareto.lang;

import java.util.Hashtable;

/**
 * Extends the raw Hashtable type, so keys and values are typed as Object: store accepts any Object
 * and lookup returns Object, leaving any cast to String to the caller. The inherited public
 * Hashtable methods such as put, remove and clear stay callable, so the contents can still change
 * after construction.
 */
public class ResourceEN
                extends
                Hashtable
                implements
                Resource
{

    /**
     * Fills the table with one store call per key, in sequence. Each key appears once here; if a
     * key were repeated, Hashtable.put would keep only the later value. Hashtable does not keep
     * insertion order, so iterating the table does not follow the order of these calls.
     */
    public ResourceEN()
    {

        // The only value written as plain ASCII; it tags the table with the language code returned
        // for this key.
        store(
              "LangID",
              "EN" );
        // The keys from here down to "evnt" are whole words rather than numbered runs; their
        // values are stored exactly as the escapes spell them.
        store(
            "help",
            "\u0648\u0665\u066C\u0670" );
        store(
            "exit",
            "\u0645\u0678\u0669\u0674" );
        store(
              "gotodt",
              "\u0647\u066F \u0674\u066F \u0664\u0661\u0674\u0665" );
        store(
            "about",
            "\u0641\u0662\u066F\u0675\u0674" );
        store(
            "discl",
            "\u0644\u0669\u0673\u0663\u066C\u0661\u0669\u066D\u0665\u0672" );
        store(
            "back",
            "\u0642\u0661\u0663\u066B" );
        store(
            "nxtmonth",
            "\u064E\u0665\u0678\u0674 \u064D\u066F\u066E\u0674\u0668 \u0628\u0623\u0629" );
        store(
            "prevmonth",
            "\u0650\u0672\u0665\u0676\u0669\u066F\u0675\u0673 \u064D\u066F\u066E\u0674\u0668 \u0628\u062A\u0629" );
        store(
            "evnt",
            "\u062A \u0646\u0665\u0673\u0674\u0669\u0676\u0661\u066C \u062F \u0645\u0676\u0665\u066E\u0674 \u063A" );
        // Keys d0 through d6 form an unbroken run of seven entries, so a loop over the suffixes 0
        // to 6 finds each one.
        store(
            "d0",
            "\u064D\u066F\u066E\u0664\u0661\u0679" );
        store(
            "d1",
            "\u0654\u0675\u0665\u0673\u0664\u0661\u0679" );
        store(
            "d2",
            "\u0657\u0665\u0664\u066E\u0665\u0673\u0664\u0661\u0679" );
        store(
            "d3",
            "\u0654\u0668\u0675\u0672\u0673\u0664\u0661\u0679" );
        store(
            "d4",
            "\u0646\u0672\u0669\u0664\u0661\u0679" );
        store(
            "d5",
            "\u0653\u0661\u0674\u0675\u0672\u0664\u0661\u0679" );
        store(
            "d6",
            "\u0653\u0675\u066E\u0664\u0661\u0679" );
        // Keys m0 through m12 form an unbroken run of thirteen entries, suffixes 0 to 12.
        store(
            "m0",
            "\u064D\u0661\u0661\u0667\u0668" );
        store(
            "m1",
            "\u0646\u0661\u0661\u066C\u0667\u0675\u066E" );
        store(
            "m2",
            "\u0643\u0668\u0661\u0669\u0674\u0672\u0661" );
        store(
            "m3",
            "\u0650\u0672\u0661\u0674\u0668\u0661\u066D \u0656\u0661\u0669\u0673\u0668\u0661\u066B\u0668" );
        store(
            "m4",
            "\u0644\u0677\u0669\u0674\u0669\u0679\u0661 \u0656\u0661\u0669\u0673\u0668\u0661\u066B\u0668" );
        store(
            "m5",
            "\u064A\u0679\u0665\u0673\u0668\u0674\u0668" );
        store(
            "m6",
            "\u0641\u0661\u0673\u0668\u0661\u0664\u0668" );
        store(
            "m7",
            "\u0653\u0668\u0672\u0661\u0676\u0661\u066E" );
        store(
            "m8",
            "\u0642\u0668\u0661\u0664\u0672\u0661\u0670\u0661\u0664" );
        store(
            "m9",
            "\u0641\u0661\u0673\u0668\u0677\u0669\u066E" );
        store(
            "m10",
            "\u064B\u0661\u0672\u0674\u0669\u066B" );
        store(
            "m11",
            "\u0641\u0667\u0661\u0668\u0661\u066E" );
        store(
            "m12",
            "\u0650\u0661\u0675\u0673\u0668" );
        // Keys p0 through p3 form a run of four entries.
        store(
            "p0",
            "\u064B\u0672\u0669\u0673\u0668\u066E\u0661" );
        store(
            "p1",
            "\u0641\u066D\u0661\u0676\u0661\u0673\u0679\u0661" );
        store(
            "p2",
            "\u0653\u0668\u0675\u066B\u066C\u0661" );
        store(
            "p3",
            "\u0650\u066F\u066F\u0672\u066E\u0669\u066D\u0661" );
        // Keys n0 through n26 form a run of twenty-seven entries; several values in this run
        // contain a space, so a value is not always a single word.
        store(
            "n0",
            "\u0641\u066E\u0675\u0672\u0661\u0664\u0668\u0661" );
        store(
            "n1",
            "\u0641\u0672\u0664\u0672\u0661" );
        store(
            "n2",
            "\u0641\u0673\u066C\u0665\u0673\u0661" );
        store(
            "n3",
            "\u0641\u0673\u0676\u0669\u066E\u0669" );
        store(
            "n4",
            "\u0642\u0668\u0661\u0672\u0661\u066E\u0669" );
        store(
            "n5",
            "\u0643\u0668\u0669\u0674\u0672\u0661" );
        store(
            "n6",
            "\u0644\u0668\u0661\u066E\u0669\u0673\u0668\u0674\u0668\u0661" );
        store(
            "n7",
            "\u0648\u0661\u0673\u0674\u0661" );
        store(
            "n8",
            "\u064A\u0679\u0665\u0673\u0674\u0668\u0661" );
        store(
            "n9",
            "\u064B\u0672\u0669\u0674\u0674\u0669\u066B\u0661" );
        store(
            "n10",
            "\u064D\u0661\u0667\u0668\u0661" );
        store(
            "n11",
            "\u064D\u066F\u066F\u066C\u0661" );
        store(
            "n12",
            "\u064D\u0672\u0669\u0667\u0673\u0669\u0672\u0661" );
        store(
            "n13",
            "\u0650\u0675\u0672\u0676\u0661\u0673\u0661\u0664\u0668\u0661" );
        store(
            "n14",
            "\u0650\u066F\u066F\u0672\u0676\u0661 \u0650\u0668\u0661\u066C\u0667\u0675\u066E\u0669" );
        store(
            "n15",
            "\u0650\u0675\u066E\u0661\u0672\u0676\u0661\u0673\u0675" );
        store(
            "n16",
            "\u0650\u0675\u0673\u0668\u0679\u0661" );
        store(
            "n17",
            "\u0652\u0665\u0676\u0661\u0674\u0669" );
        store(
            "n18",
            "\u0652\u066F\u0668\u0669\u066E\u0669" );
        store(
            "n19",
            "\u0653\u0661\u0674\u0661\u0662\u0668\u0669\u0673\u0668\u0661" );
        store(
            "n20",
            "\u0653\u0672\u0661\u0676\u066E\u0661" );
        store(
            "n21",
            "\u0653\u0676\u0661\u0674\u0669" );
        store(
            "n22",
            "\u0655\u0674\u0674\u0661\u0672 \u0642\u0668\u0661\u0664\u0672\u0661\u0670\u0661\u0664" );
        store(
            "n23",
            "\u0655\u0674\u0674\u0661\u0672 \u0650\u0668\u0661\u066C\u0667\u0675\u066E\u0669" );
        store(
            "n24",
            "\u0655\u0674\u0674\u0661\u0672\u0661\u0673\u0661\u0664\u0668\u0661" );
        store(
            "n25",
            "\u0656\u0669\u0673\u0661\u066B\u0668\u0661" );
        store(
            "n26",
            "\u0650\u066F\u066F\u0672\u0676\u0661 \u0642\u0668\u0661\u0664\u0672\u0661\u0670\u0661\u0664" );
        // Keys y0 through y26 also form a run of twenty-seven entries, the same size as the n run.
        store(
            "y0",
            "\u0649\u066E\u0664\u0672\u0661" );
        store(
            "y1",
            "\u0656\u0661\u0669\u0664\u0668\u0672\u0669\u0674\u0669" );
        store(
            "y2",
            "\u0656\u0669\u0673\u0668\u066B\u0675\u066D\u0662\u0668" );
        store(
            "y3",
            "\u0641\u0679\u0675\u0673\u066D\u0661\u066E" );
        store(
            "y4",
            "\u0653\u066F\u0662\u0668\u0661\u0667\u0679\u0661" );
        store(
            "y5",
            "\u0653\u0668\u066F\u0662\u0668\u0661\u066E" );
        store(
            "y6",
            "\u0641\u0674\u0669\u0667\u0661\u066E\u0664" );
        store(
            "y7",
            "\u0653\u0675\u066B\u0661\u0672\u066D\u0661" );
        store(
            "y8",
            "\u0644\u0668\u0672\u0661\u0674\u0669" );
        store(
            "y9",
            "\u0653\u0668\u066F\u066F\u066C" );
        store(
            "y10",
            "\u0647\u0661\u066E\u0664" );
        store(
            "y11",
            "\u0656\u0672\u0661\u0664\u0668\u0669" );
        store(
            "y12",
            "\u0644\u0668\u0672\u0675\u0676\u0661" );
        store(
            "y13",
            "\u0656\u0679\u0661\u0667\u0668\u0661\u0674" );
        store(
            "y14",
            "\u0648\u0661\u0672\u0673\u0668\u0661\u066E" );
        store(
            "y15",
            "\u0656\u0661\u066A\u0672\u0661" );
        store(
            "y16",
            "\u0653\u0669\u0664\u0668\u0669" );
        store(
            "y17",
            "\u0656\u0679\u0661\u0674\u0669\u0670\u0661\u0674" );
        store(
            "y18",
            "\u0656\u0661\u0672\u0669\u0679\u0661\u066E" );
        store(
            "y19",
            "\u0650\u0661\u0672\u0669\u0667\u0668" );
        store(
            "y20",
            "\u0653\u0668\u0669\u0676\u0661" );
        store(
            "y21",
            "\u0653\u0669\u0664\u0668\u0661" );
        store(
            "y22",
            "\u0653\u0661\u0664\u0668\u0679\u0661" );
        store(
            "y23",
            "\u0653\u0668\u0675\u0662\u0668" );
        store(
            "y24",
            "\u0653\u0668\u0675\u066B\u066C\u0661" );
        store(
            "y25",
            "\u0642\u0672\u0661\u0668\u066D\u0661" );
        store(
            "y26",
            "\u0650\u0672\u0669\u0674\u0669" );
        // Keys k0 through k8 form a run of nine entries.
        store(
            "k0",
            "\u0642\u0661\u066C\u0661\u0676\u0661" );
        store(
            "k1",
            "\u0656\u0661\u066E\u0669\u066A" );
        store(
            "k2",
            "\u0642\u0661\u0676\u0661" );
        store(
            "k3",
            "\u064B\u0661\u0675\u066C\u0661\u0676\u0661" );
        store(
            "k4",
            "\u0647\u0661\u0672\u0661" );
        store(
            "k5",
            "\u0656\u0669\u0673\u0668\u0674\u0669" );
        store(
            "k6",
            "\u0654\u0661\u0669\u0674\u0669\u066C\u0661" );
        store(
            "k7",
            "\u0643\u0668\u0661\u0674\u0675\u0673\u0670\u0661\u0664\u0661" );
        store(
            "k8",
            "\u064B\u0669\u066E\u0673\u0674\u0675\u0667\u0668\u066E\u0661" );
        // Keys t0 through t15 form a run of sixteen entries.
        store(
            "t0",
            "\u0645\u066B\u0661\u066D" );
        store(
            "t1",
            "\u0644\u0677\u0669\u0674\u0665\u0665\u0679\u0661" );
        store(
            "t2",
            "\u0654\u0672\u0669\u0674\u0665\u0665\u0679\u0661" );
        store(
            "t3",
            "\u0643\u0668\u0661\u0674\u0675\u0672\u0674\u0668\u0669" );
        store(
            "t4",
            "\u0650\u0661\u066E\u0663\u0668\u0661\u066D\u0669" );
        store(
            "t5",
            "\u0653\u0668\u0661\u0673\u0668\u0674\u0669" );
        store(
            "t6",
            "\u0653\u0661\u0670\u0674\u066D\u0669" );
        store(
            "t7",
            "\u0641\u0673\u0668\u0674\u066D\u0669" );
        store(
            "t8",
            "\u064E\u0661\u0676\u066D\u0669" );
        store(
            "t9",
            "\u0644\u0661\u0673\u0668\u066D\u0669" );
        store(
            "t10",
            "\u0645\u066B\u0661\u0664\u0661\u0673\u0668\u0669" );
        store(
            "t11",
            "\u0644\u0677\u0661\u0664\u0661\u0673\u0668\u0669" );
        store(
            "t12",
            "\u0654\u0672\u0669\u0679\u066F\u0664\u0661\u0673\u0668\u0669" );
        store(
            "t13",
            "\u0643\u0668\u0661\u0674\u0675\u0672\u0664\u0661\u0673\u0668\u0669" );
        // Holds the same character sequence as p1 but under its own key, so editing one entry
        // leaves the other unchanged.
        store(
            "t14",
            "\u0641\u066D\u0661\u0676\u0661\u0673\u0679\u0661" );
        // Same character sequence as p3, stored separately in the same way.
        store(
            "t15",
            "\u0650\u066F\u066F\u0672\u066E\u0669\u066D\u0661" );
        // The keys from here to the end are not numbered, so each is reached only by its exact
        // name.
        store(
            "date",
            "\u0645\u066E\u0674\u0665\u0672 \u0644\u0661\u0674\u0665\u063A" );
        store(
            "dtinfo1",
            "\u0628\u0650\u0672\u0665\u0673\u0673 \u062A \u0674\u066F \u0663\u066C\u0665\u0661\u0672\u0629" );
        // dtinfo1 and dtinfo2 are independent entries; a caller that needs both must look up each
        // key.
        store(
             "dtinfo2",
             "\u0628\u0644\u0644\u064D\u064D\u0629" );

        // alrt and the alrt_ keys after it share a prefix but are separate entries. Hashtable does
        // no prefix matching, so each must be looked up by its full name.
        store(
            "alrt",
            "\u0641\u066C\u0665\u0672\u0674" );
        store(
            "alrt_dd",
            "\u0649\u066E\u0676\u0661\u066C\u0669\u0664 \u0644\u0661\u0674\u0665\u0621\u0621" );
        store(
            "alrt_mm",
            "\u0649\u066E\u0676\u0661\u066C\u0669\u0664 \u064D\u066F\u066E\u0674\u0668\u0621\u0621" );
        store(
            "alrt_yy",
            "\u0649\u066E\u0676\u0661\u066C\u0669\u0664 \u0659\u0665\u0661\u0672\u0621\u0621" );
        store(
            "alrt_frmt",
            "\u0650\u066C\u0665\u0661\u0673\u0665 \u0665\u066E\u0674\u0665\u0672 \u0664\u0661\u0674\u0665 \u0669\u066E \u0644\u0644\u064D\u064D \u0666\u066F\u0672\u066D\u0661\u0674\u062E" );
        // The longest value in the table; it is still a single String literal, so the whole text
        // is one entry under one key.
        store(
            "alrt_yr_invalid",
            "\u0650\u066C\u0665\u0661\u0673\u0665 \u0663\u0668\u0665\u0663\u066B \u0674\u0668\u0665 \u0664\u0661\u0674\u0665 \u0673\u0665\u0674\u0674\u0669\u066E\u0667 \u066F\u0666 \u0679\u066F\u0675\u0672 \u0670\u0668\u066F\u066E\u0665\u062E \u0654\u0668\u0669\u0673 \u0661\u0670\u0670\u066C\u0669\u0663\u0661\u0674\u0669\u066F\u066E \u0669\u0673 \u0676\u0661\u066C\u0669\u0664 \u0666\u066F\u0672 \u0674\u0668\u0665 \u0679\u0665\u0661\u0672 \u0632\u0630\u0631\u0630\u062E" );
    }

    /**
     * Returns the value stored under s, or null when no entry has that key. A null s throws
     * NullPointerException, because Hashtable does not accept null keys. Being final, it cannot be
     * redefined by a subclass.
     */
    public final Object lookup(String s)
    {
        // Calls the inherited get, which is synchronized on this table, so a lookup from another
        // thread does not overlap a concurrent put.
        return super.get( s );
    }

    /**
     * Adds or replaces the entry for s. A null key or value throws NullPointerException. Being
     * final matters because the constructor calls it: a subclass cannot override it and so cannot
     * run its own code against a partly built object.
     */
    public final void store(String s,
                            Object obj)
    {
        // The previous value that put returns is discarded, so a caller cannot tell whether the
        // key was new or replaced.
        super.put(
             s,
             obj );
    }
}
