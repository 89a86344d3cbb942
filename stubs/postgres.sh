#!/usr/bin/env bash
# Stand-in for the host's database server: starts this machine's PostgreSQL cluster (Debian's
# packages, installed only where missing) and makes the role and the two databases, one for the
# start and one for the tests. Safe to run again.
set -euo pipefail
DB_USER=${JSD_DB_USER:-jsd}
DB_PASSWORD=${JSD_DB_PASSWORD:-jsd}
if ! command -v pg_lsclusters >/dev/null 2>&1; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
cluster=$(pg_lsclusters -h | head -n 1)
if [ -z "$cluster" ]; then
    version=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
    pg_createcluster "$version" main
    cluster=$(pg_lsclusters -h | head -n 1)
fi
read -r version name port status _ <<<"$cluster"
[ "$status" = online ] || pg_ctlcluster "$version" "$name" start
psql_admin() { su postgres -c "psql -p $port -tAc \"$1\""; }
for _ in $(seq 1 30); do psql_admin "SELECT 1" >/dev/null 2>&1 && break; sleep 1; done
[ "$(psql_admin "SELECT 1 FROM pg_roles WHERE rolname='$DB_USER'")" = 1 ] ||
    psql_admin "CREATE ROLE $DB_USER LOGIN PASSWORD '$DB_PASSWORD'"
for db in jsd jsd_test; do
    [ "$(psql_admin "SELECT 1 FROM pg_database WHERE datname='$db'")" = 1 ] ||
        psql_admin "CREATE DATABASE $db OWNER $DB_USER"
done
echo "PostgreSQL $version/$name on port $port: databases jsd and jsd_test for role $DB_USER"
