#!/usr/bin/env bash
# Starts the app under Robolectric (the host here) with the content feed stand-in, walks to the
# first screen, prints the visible texts and saves a screenshot (its path is printed).
#   tools/start.sh [ringtones|wallpapers|settings]   (a section chosen in the app, or its settings)
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.screen="${1:-}" -DredirectTestOutputToFile=false
