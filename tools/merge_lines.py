#!/usr/bin/env python3
"""Git merge driver for the pending lists: merges them as sets of lines. A line either side
removed stays removed, a line either side added is added. usage: merge_lines.py %O %A %B"""
import sys

base, ours, theirs = ([l.strip() for l in open(p, encoding='utf-8') if l.strip()] for p in sys.argv[1:4])
base, ours_set, theirs_set = set(base), set(ours), set(theirs)
merged = (ours_set & theirs_set) | (ours_set - base) | (theirs_set - base)
with open(sys.argv[2], 'w', encoding='utf-8') as f:
    f.write(''.join(l + '\n' for l in sorted(merged)))
