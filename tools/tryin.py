#!/usr/bin/env python3
"""Tries to bring pending files into the build: takes the given files (default: every pending file)
off pending-sources.txt / pending-new.txt, compiles (normal mode, offline), puts back each file that
has an error, and repeats until the build compiles. Leaves the lists as the last green state.
Usage: python3 tools/tryin.py <checkout dir> [src-relative file ...]
"""
import os, re, subprocess, sys

ROOT = os.path.abspath(sys.argv[1])
LISTS = [os.path.join(ROOT, 'pending-sources.txt'), os.path.join(ROOT, 'pending-new.txt')]


def read(path):
    if not os.path.exists(path):
        return []
    return [l.rstrip('\n') for l in open(path, encoding='utf-8')]


def entries(path):
    return {l.strip() for l in read(path) if l.strip() and not l.strip().startswith('#')}


ORIGINAL_LINES = {p: read(p) for p in LISTS}


def write(path, keep):
    out = [l for l in ORIGINAL_LINES[path] if not l.strip() or l.strip().startswith('#') or l.strip() in keep]
    open(path, 'w', encoding='utf-8').write('\n'.join(out) + '\n')


original = {p: entries(p) for p in LISTS}
wanted = set(sys.argv[2:]) or set().union(*original.values())
out = set()  # files taken off a list
for p in LISTS:
    out |= original[p] & wanted

ERR = re.compile(r'(?:file://)?' + re.escape(os.path.join(ROOT, 'target', 'app-sources')) + r'/([^:\[]+\.(?:java|kt))')
while True:
    for p in LISTS:
        write(p, original[p] - out)
    r = subprocess.run(['mvn', '-B', '-q', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
    log = r.stdout + r.stderr
    if r.returncode == 0:
        print('tryin: green; brought in %d files' % len(out))
        for f in sorted(out):
            print('  in:', f)
        break
    log = re.sub(r'\x1b\[[0-9;]*m', '', log)
    bad = {m.group(1) for line in log.splitlines() if 'ERROR' in line or line.startswith('e: ') for m in [ERR.search(line)] if m}
    back = bad & out
    if not back:
        # A tried file breaks files already in the build (a clash, a changed overload): put back
        # half of the tried files and try again, until the build is green or nothing is left.
        outside = sorted(bad - out)[:5]
        half = sorted(out)[len(out) // 2:] if len(out) > 1 else sorted(out)
        print('tryin: errors outside the tried files (%s); putting back %d of %d' % (', '.join(outside), len(half), len(out)), flush=True)
        back = set(half)
    print('tryin: %d files put back (%s ...)' % (len(back), ', '.join(sorted(back)[:5])), flush=True)
    out -= back
    if not out:
        for p in LISTS:
            write(p, original[p])
        print('tryin: nothing could come in')
        break
